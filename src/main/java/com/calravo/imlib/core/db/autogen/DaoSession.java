package com.calravo.imlib.core.db.autogen;

import java.util.Map;

import org.greenrobot.greendao.c_2;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoSession extends c_2 {

    private final org.greenrobot.greendao.b.a_2 draftDaoConfig;
    private final org.greenrobot.greendao.b.a_2 messageDaoConfig;
    private final org.greenrobot.greendao.b.a_2 conversationDaoConfig;
    private final org.greenrobot.greendao.b.a_2 userDaoConfig;

    private final DraftDao draftDao;
    private final MessageDao messageDao;
    private final ConversationDao conversationDao;
    private final UserDao userDao;

    public DaoSession(org.greenrobot.greendao.a.a_2 db, IdentityScopeType type, Map<Class<? extends org.greenrobot.greendao.a_2<?, ?>>, org.greenrobot.greendao.b.a_2> daoConfigMap) {
        super(db);

        // Uses a copy of the master config, so setting the identity scope here affects only this
        // session.
        draftDaoConfig = daoConfigMap.get(DraftDao.class).a();
        draftDaoConfig.a(type);

        messageDaoConfig = daoConfigMap.get(MessageDao.class).a();
        messageDaoConfig.a(type);

        conversationDaoConfig = daoConfigMap.get(ConversationDao.class).a();
        conversationDaoConfig.a(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).a();
        userDaoConfig.a(type);

        // The DAOs are built only after every config has its identity scope set.
        draftDao = new DraftDao(draftDaoConfig, this);
        messageDao = new MessageDao(messageDaoConfig, this);
        conversationDao = new ConversationDao(conversationDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);

        // Maps each entity class to its DAO so the base session can route generic operations.
        a(Draft.class, draftDao);
        a(Message.class, messageDao);
        a(Conversation.class, conversationDao);
        a(User.class, userDao);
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
