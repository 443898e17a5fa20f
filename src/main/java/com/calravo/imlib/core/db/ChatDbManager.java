/*
 * Wraps the greenDAO DAOs for conversations, drafts, messages and users of the current login
 * behind one lazily created singleton. getInstance asks a DaoSessionProvider for a session and
 * caches its four DAOs in fields. Most methods check their DAO for null first and return 0, null
 * or nothing when no session could be made. Peer and user ids pass through
 * ImRuntime.stripShopSuffix before they are stored or matched, and message queries match the local
 * id as a prefix. Deleting a message also rewrites its conversation's latest-message summary, and
 * the conversation and user lookups delete any duplicate rows they find.
 */
package com.calravo.imlib.core.db;

import com.calravo.core.utils.log.LogUtils;
import com.calravo.imlib.core.ImRuntime;
import com.calravo.imlib.core.db.autogen.Conversation;
import com.calravo.imlib.core.db.autogen.ConversationDao;
import com.calravo.imlib.core.db.autogen.DaoSession;
import com.calravo.imlib.core.db.autogen.Draft;
import com.calravo.imlib.core.db.autogen.DraftDao;
import com.calravo.imlib.core.db.autogen.Message;
import com.calravo.imlib.core.db.autogen.MessageDao;
import com.calravo.imlib.core.db.autogen.User;
import com.calravo.imlib.core.db.autogen.UserDao;
import com.calravo.imlib.core.message.Direction;
import com.calravo.imlib.core.message.ReadStatus;
import com.calravo.imlib.core.util.MessageUtils;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * 数据库操作
 */
public class ChatDbManager {

    /**
     * Caches sessions per user id, so the same session comes back when initDaoSession runs again
     * after releaseDaoSession for the same user.
     */
    private DaoSessionProvider daoSessionProvider = new DaoSessionProvider();

    /**
     * Null until initDaoSession succeeds, and again after releaseDaoSession; getInstance uses this
     * to decide whether to retry initialisation.
     */
    private DaoSession daoSession;

    private ConversationDao conversationDao;
    private DraftDao draftDao;
    private MessageDao messageDao;
    private UserDao userDao;

    public DaoSession getDaoSession() {
        return daoSession;
    }

    private static class SingletonHolder {
        public static final ChatDbManager INSTANCE = new ChatDbManager();
    }

    public static ChatDbManager getInstance() {
        ChatDbManager instance = ChatDbManager.SingletonHolder.INSTANCE;
        // Retried on every call while no session exists, for example when no user id is available
        // yet, so a later call can still succeed.
        if (instance.getDaoSession() == null) {
            instance.initDaoSession();
        }
        return instance;
    }

    private ChatDbManager() {

    }

    /**
     * The DAO fields are only assigned once a session exists; on failure the method returns early
     * and leaves them as they were, which is null after a release.
     */
    public void initDaoSession() {
        if (daoSession == null) {
            daoSession = daoSessionProvider.getDaoSession();
        }
        if (daoSession == null) {
            LogUtils.error("create DaoSession failed. may be user id is null.");
            return;
        }

        conversationDao = daoSession.getConversationDao();
        draftDao = daoSession.getDraftDao();
        messageDao = daoSession.getMessageDao();
        userDao = daoSession.getUserDao();
    }

    /**
     * Only drops this manager's references; the provider keeps its cached session for that user.
     */
    public void releaseDaoSession() {
        daoSession = null;
        conversationDao = null;
        draftDao = null;
        messageDao = null;
        userDao = null;
    }

    // ----会话操作

    public long insertConversation(Conversation entity) {
        if (conversationDao == null) {
            return 0;
        }
        // Stored stripped so that queryConversation, which strips its argument the same way, finds
        // the row.
        entity.setTo_uid(ImRuntime.stripShopSuffix(entity.getTo_uid()));
        return conversationDao.insert(entity);
    }

    public void updateConversation(Conversation entity) {
        if (conversationDao == null) {
            return;
        }
        entity.setTo_uid(ImRuntime.stripShopSuffix(entity.getTo_uid()));
        conversationDao.update(entity);
    }

    public void deleteConversation(String to_uid) {
        if (conversationDao == null) {
            return;
        }
        // queryConversation strips the suffix itself, so a raw id can be passed here.
        Conversation conversation = queryConversation(to_uid);
        if (conversation != null) {
            removeConversation(conversation);
        }
    }

    public void removeConversation(Conversation entity) {
        if (conversationDao == null) {
            return;
        }
        conversationDao.delete(entity);
    }

    public Conversation queryConversation(String to_uid) {
        if (conversationDao == null) {
            return null;
        }
        to_uid = ImRuntime.stripShopSuffix(to_uid);
        // Any number of rows can share a To_uid; all are loaded so duplicates can be found.
        List<Conversation> conversations = conversationDao.queryBuilder().where(ConversationDao.Properties.To_uid.eq(to_uid)).list();
        Conversation conversation = null;
        if (conversations == null) {
            return null;
        } else {
            conversation = conversations.size() > 0 ? conversations.get(0) : null;
            // Keeps the first row and deletes the rest: with three matching rows, row 0 is
            // returned and rows 1 and 2 are removed from the table.
            if (conversations.size() > 1) {
                // 如果有重复数据，清理掉
                for (int i = 1; i < conversations.size(); ++i) {
                    removeConversation(conversations.get(i));
                }
            }
        }
        return conversation;
    }

    public List<Conversation> queryConversations() {
        if (conversationDao == null) {
            return null;
        }
        return conversationDao.loadAll();
    }

    public void clearConversations() {
        if (conversationDao == null) {
            return;
        }
        conversationDao.deleteAll();
    }

    public void markConversationRead(String uid) {
        Conversation conversation = queryConversation(uid);
        if (conversation != null) {
            // Persisted through updateConversation, which also re-strips the id.
            conversation.setUnread_count((long)0);
            updateConversation(conversation);
        }
    }

    public long getTotalUnreadCount() {
        if (conversationDao == null) {
            return 0;
        }
        // Sums every conversation's unread counter, skipping null entries: counts of 2, 0 and 5
        // give 7.
        List<Conversation> conversations = queryConversations();
        long counts = 0;
        if (conversations != null && conversations.size() > 0) {
            for (Conversation conversation : conversations) {
                if (conversation != null) {
                    counts += conversation.getUnread_count();
                }
            }
        }
        return counts;
    }

    // ----消息操作

    public long insertMessage(Message entity) {
        if (messageDao == null) {
            return 0;
        }
        return messageDao.insert(entity);
    }

    public void updateMessage(Message entity) {
        if (messageDao == null) {
            return;
        }
        messageDao.update(entity);
    }

    public void deleteMessageById(long id) {
        if (messageDao == null) {
            return;
        }
        // The message is loaded first because its direction and uids are needed after the row is
        // gone.
        Message message = queryMessageById(id);
        if (message != null) {
            removeMessage(message);
            String from_uid;
            String to_uid;
            // For a sent message to_uid stays the message's to_uid; otherwise the message's
            // from_uid is used, so the same conversation key is found whichever way the message
            // went.
            if (Direction.setValue(message.getMessage_direction()) == Direction.SEND) {
                from_uid = message.getFrom_uid();
                to_uid = message.getTo_uid();
            } else {
                from_uid = message.getTo_uid();
                to_uid = message.getFrom_uid();
            }
            // Runs after removeMessage, so it finds the newest message still left; with none left
            // the summary becomes an empty string.
            Message latest = queryLatestMessage(from_uid, to_uid);
            String summary = "";
            if (latest != null) {
                summary = MessageUtils.summaryFromJson(latest.getContent()).toString();
            }

            // The conversation's latest_message is overwritten even when it did not show the
            // deleted message.
            Conversation conversation = queryConversation(to_uid);
            if (conversation != null) {
                conversation.setLatest_message(summary);
                updateConversation(conversation);
            }
        }
    }

    public void removeMessage(Message entity) {
        if (messageDao == null) {
            return;
        }
        messageDao.delete(entity);
    }

    public void clearMessages() {
        if (messageDao == null) {
            return;
        }
        messageDao.deleteAll();
    }

    public void deleteMessages(String from_uid, String we_uid) {
        if (messageDao == null) {
            return;
        }
        // Stripped id plus "%" is a LIKE prefix pattern: "abc" becomes "abc%", matching stored ids
        // "abc" and anything starting with "abc".
        we_uid = ImRuntime.stripShopSuffix(we_uid) + "%";
        QueryBuilder<Message> qb = messageDao.queryBuilder();
        // Matches messages in both directions between the two parties; the empty array fills
        // whereOr's trailing varargs.
        qb.whereOr(
                qb.and(MessageDao.Properties.FromUid.eq(from_uid), MessageDao.Properties.ToUid.like(we_uid)),
                qb.and(MessageDao.Properties.FromUid.like(we_uid), MessageDao.Properties.ToUid.eq(from_uid)),
                new WhereCondition[0]
        );
        qb.distinct();
        List<Message> deleteMessages = qb.list();
        if (deleteMessages != null) {
            for (Message message : deleteMessages) {
                if (message != null) {
                    removeMessage(message);
                }
            }
        }
    }

    public Message queryMessageById(long id) {
        if (messageDao == null) {
            return null;
        }
        return messageDao.queryBuilder().where(MessageDao.Properties.Id.eq(id)).unique();
    }

    public Message queryLatestMessage(String from_uid, String we_uid) {
        // Same both-direction prefix match as deleteMessages.
        we_uid = ImRuntime.stripShopSuffix(we_uid) + "%";
        QueryBuilder<Message> qb = messageDao.queryBuilder();
        qb.whereOr(
                qb.and(MessageDao.Properties.FromUid.eq(from_uid), MessageDao.Properties.ToUid.like(we_uid)),
                qb.and(MessageDao.Properties.FromUid.like(we_uid), MessageDao.Properties.ToUid.eq(from_uid)),
                new WhereCondition[0]
        );
        // Ordered by Id descending, so element 0 of the list is the row with the highest id.
        qb.orderDesc(MessageDao.Properties.Id);
        List<Message> messages = qb.list();
        if (messages != null && messages.size() > 0) {
            return messages.get(0);
        }
        return null;
    }

    public Message queryMessageByLocalId(long local_id) {
        if (messageDao == null) {
            return null;
        }
        // Matches on PackageId rather than the primary key; returns null when no row matches.
        return messageDao.queryBuilder().where(MessageDao.Properties.PackageId.eq(local_id)).unique();
    }

    /**
     * Query history messages
     */
    public List<Message> queryMessages(String from_uid, String we_uid, long newer_than, int count) {
        if (messageDao == null) {
            return null;
        }
        we_uid = ImRuntime.stripShopSuffix(we_uid) + "%";
        QueryBuilder<Message> qb = messageDao.queryBuilder();
        WhereCondition condition1, condition2;
        // -1 means no paging bound, so the newest messages come first.
        if (newer_than == -1L) {
            // 默认读取第一页消息时，读取最新的历史消息
            condition1 = qb.and(MessageDao.Properties.FromUid.eq(from_uid), MessageDao.Properties.ToUid.like(we_uid));
            condition2 = qb.and(MessageDao.Properties.FromUid.like(we_uid), MessageDao.Properties.ToUid.eq(from_uid));
        } else {
            // Id.lt pages backwards: newer_than 100 with count 20 yields up to 20 messages with
            // ids below 100, highest first.
            condition1 = qb.and(MessageDao.Properties.FromUid.eq(from_uid), MessageDao.Properties.ToUid.like(we_uid),
                    MessageDao.Properties.Id.lt(newer_than));
            condition2 = qb.and(MessageDao.Properties.FromUid.like(we_uid), MessageDao.Properties.ToUid.eq(from_uid),
                    MessageDao.Properties.Id.lt(newer_than));
        }
        qb.whereOr(condition1, condition2);
        qb.orderDesc(MessageDao.Properties.Id);
        // Applied after ordering, so it keeps the newest count rows of the filtered set.
        qb.limit(count);
        qb.distinct();
        return qb.list();
    }

    /**
     * 标为已读
     */
    public void markMessagesRead(String from_uid, String we_uid) {
        if (messageDao == null) {
            return;
        }
        we_uid = ImRuntime.stripShopSuffix(we_uid) + "%";
        QueryBuilder<Message> qb = messageDao.queryBuilder();
        // Only unread rows are selected; each is then set to READ and saved one at a time through
        // updateMessage.
        qb.whereOr(
                qb.and(MessageDao.Properties.FromUid.eq(from_uid), MessageDao.Properties.ToUid.like(we_uid),
                        MessageDao.Properties.ReadStatus.eq(ReadStatus.UNREAD.getValue())),
                qb.and(MessageDao.Properties.FromUid.like(we_uid), MessageDao.Properties.ToUid.eq(from_uid),
                        MessageDao.Properties.ReadStatus.eq(ReadStatus.UNREAD.getValue())),
                new WhereCondition[0]
        );
        qb.distinct();
        List<Message> updateMessages = qb.list();
        if (updateMessages != null) {
            for (Message message : updateMessages) {
                if (message != null) {
                    message.setRead_status(ReadStatus.READ.getValue());
                    updateMessage(message);
                }
            }
        }
    }

    /**
     * Calculate unread messages count
     */
    public long countUnreadMessages(String from_uid, String we_uid) {
        if (messageDao == null) {
            return 0;
        }
        we_uid = ImRuntime.stripShopSuffix(we_uid) + "%";
        QueryBuilder<Message> qb = messageDao.queryBuilder();
        qb.whereOr(
                qb.and(MessageDao.Properties.FromUid.eq(from_uid), MessageDao.Properties.ToUid.like(we_uid),
                        MessageDao.Properties.ReadStatus.eq(ReadStatus.UNREAD.getValue())),
                qb.and(MessageDao.Properties.FromUid.like(we_uid), MessageDao.Properties.ToUid.eq(from_uid),
                        MessageDao.Properties.ReadStatus.eq(ReadStatus.UNREAD.getValue())),
                new WhereCondition[0]
        );
        qb.distinct();
        // Counts in SQL instead of loading rows; uses the same unread filter as markMessagesRead.
        return qb.count();
    }

    // ----草稿操作

    public long insertDraft(Draft entity) {
        if (draftDao == null) {
            return 0;
        }
        entity.setTo_uid(ImRuntime.stripShopSuffix(entity.getTo_uid()));
        return draftDao.insert(entity);
    }

    public void updateDraft(Draft entity) {
        if (draftDao == null) {
            return;
        }
        entity.setTo_uid(ImRuntime.stripShopSuffix(entity.getTo_uid()));
        draftDao.update(entity);
    }

    public void deleteDraft(Draft draft) {
        if (draftDao == null) {
            return;
        }
        draftDao.delete(draft);
    }

    public void deleteDraftByUid(String uid) {
        if (draftDao == null) {
            return;
        }
        // queryDraft strips its argument again before matching.
        String to_uid = ImRuntime.stripShopSuffix(uid);
        Draft draft = queryDraft(to_uid);
        if (draft != null) {
            deleteDraft(draft);
        }
    }

    public Draft queryDraft(String to_uid) {
        if (draftDao == null) {
            return null;
        }
        to_uid = ImRuntime.stripShopSuffix(to_uid);
        // Expects at most one draft per stripped To_uid; returns null when none exists.
        return draftDao.queryBuilder().where(DraftDao.Properties.To_uid.eq(to_uid)).unique();

    }

    public void clearDrafts() {
        if (draftDao == null) {
            return;
        }
        draftDao.deleteAll();
    }

    // ----用户信息操作

    public synchronized long insertUser(User entity) {
        if (userDao == null) {
            return 0;
        }
        // Stripped before the lookup so the duplicate check and the stored row use the same id.
        entity.setUser_id(ImRuntime.stripShopSuffix(entity.getUser_id()));
        User user = queryUser(entity.getUser_id());
        // An existing user's id is returned and the passed entity is neither inserted nor written
        // over.
        if (user != null) {
            return user.getId();
        }
        return userDao.insert(entity);
    }

    public synchronized void updateUser(User entity) {
        if (userDao == null) {
            return;
        }
        entity.setUser_id(ImRuntime.stripShopSuffix(entity.getUser_id()));
        userDao.update(entity);
    }

    /**
     * Synchronized like insertUser, which reaches this through queryUser's duplicate cleanup; Java
     * monitors are reentrant, so that nested call does not block.
     */
    public synchronized void deleteUser(User entity) {
        if (userDao == null) {
            return;
        }
        userDao.delete(entity);
    }

    public User queryUser(String user_id) {
        if (userDao == null) {
            return null;
        }
        user_id = ImRuntime.stripShopSuffix(user_id);
        List<User> users = userDao.queryBuilder().where(UserDao.Properties.UserId.eq(user_id)).list();
        User user = null;
        if (users != null) {
            user = users.size() > 0 ? users.get(0) : null;
            // Same duplicate cleanup as queryConversation: the first row is kept and every later
            // row is deleted.
            if (users.size() > 1) {
                // 如果有重复数据，清理掉
                for (int i = 1; i < users.size(); ++i) {
                    deleteUser(users.get(i));
                }
            }
        }
        return user;
    }

    public void clearUsers() {
        if (userDao == null) {
            return;
        }
        userDao.deleteAll();
    }

}
