/*
 * Holds one set of the four DAOs for a session. The constructor clones each config from the
 * master's map so that the identity scope set here stays private to this session. It then builds
 * each DAO on its clone and registers it under its entity class, so the generic session methods
 * inherited from AbstractDaoSession can find the right DAO. The getters return these same
 * instances for as long as the session exists.
 */
package com.calravo.imlib.core.db.autogen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig draftDaoConfig;
    private final DaoConfig messageDaoConfig;
    private final DaoConfig conversationDaoConfig;
    private final DaoConfig userDaoConfig;

    private final DraftDao draftDao;
    private final MessageDao messageDao;
    private final ConversationDao conversationDao;
    private final UserDao userDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps initIdentityScope from changing the config shared through DaoMaster; a
        // null entry for an unregistered class throws here.
        draftDaoConfig = daoConfigMap.get(DraftDao.class).clone();
        draftDaoConfig.initIdentityScope(type);

        messageDaoConfig = daoConfigMap.get(MessageDao.class).clone();
        messageDaoConfig.initIdentityScope(type);

        conversationDaoConfig = daoConfigMap.get(ConversationDao.class).clone();
        conversationDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its identity scope.
        draftDao = new DraftDao(draftDaoConfig, this);
        messageDao = new MessageDao(messageDaoConfig, this);
        conversationDao = new ConversationDao(conversationDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);

        // Maps the entity class to its DAO so that calls taking an entity dispatch by the entity's
        // class.
        registerDao(Draft.class, draftDao);
        registerDao(Message.class, messageDao);
        registerDao(Conversation.class, conversationDao);
        registerDao(User.class, userDao);
    }
    
    public DraftDao getDraftDao() {
        return draftDao;
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }

    public ConversationDao getConversationDao() {
        return conversationDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

}
