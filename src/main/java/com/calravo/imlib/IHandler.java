/*
 * This file is auto-generated.  DO NOT MODIFY.
 */
package com.calravo.imlib;
/**
 * Binder interface for settings, session control, messages, drafts, conversations, users and
 * unread counts. Stub runs on the serving side and passes each incoming call to the matching
 * method of a subclass. Stub.Proxy runs on the calling side and turns each method into a Parcel
 * transaction. Default is a do-nothing implementation that can be registered as the fallback
 * through setDefaultImpl. Every method may throw RemoteException when the binder call fails.
 */
public interface IHandler extends android.os.IInterface
{
  /** Default implementation for IHandler. */
  public static class Default implements com.calravo.imlib.IHandler
  {
    /**
     * Every method of Default does nothing: the setters ignore their arguments, the getters return
     * null and the counts return 0.
     */
    @Override public void setUseTestServer(boolean isEnabled) throws android.os.RemoteException
    {
    }
    @Override public void setLogEnabled(boolean isEnabled) throws android.os.RemoteException
    {
    }
    @Override public void logout(boolean isEnabled) throws android.os.RemoteException
    {
    }
    @Override public void setHttps(boolean isEnabled) throws android.os.RemoteException
    {
    }
    /**
     * A null option is accepted and ignored like any other.
     */
    @Override public void setChatOption(com.calravo.imlib.core.bean.ChatOption option) throws android.os.RemoteException
    {
    }
    @Override public void saveAppKeyInfo(com.calravo.imlib.core.bean.AppSPKeyInfo info) throws android.os.RemoteException
    {
    }
    @Override public void onNetworkChanged(int status) throws android.os.RemoteException
    {
    }
    @Override public void registerOperationCallback(com.calravo.imlib.IOperationCallback callback) throws android.os.RemoteException
    {
    }
    @Override public void registerReceiveCallback(com.calravo.imlib.IReceiveMessageCallBack callback) throws android.os.RemoteException
    {
    }
    /**
     * The callback is never invoked here, so code that waits on it while Default is in use never
     * gets an answer.
     */
    @Override public void sendMessage(com.calravo.imlib.core.db.autogen.Message message, com.calravo.imlib.IOperationCallback callback) throws android.os.RemoteException
    {
    }
    @Override public com.calravo.imlib.core.db.autogen.Draft getDraft(java.lang.String friendId) throws android.os.RemoteException
    {
      // Null means no draft to the caller, the same value Proxy produces when the reply's presence
      // flag is 0.
      return null;
    }
    @Override public void deleteDraft(java.lang.String friendId) throws android.os.RemoteException
    {
    }
    @Override public void updateDraft(java.lang.String friendId, java.lang.String content) throws android.os.RemoteException
    {
    }
    @Override public java.util.List<com.calravo.imlib.core.db.autogen.Message> getMessages(java.lang.String friendId, long fromMsgId, int limitCount) throws android.os.RemoteException
    {
      // Default gives null rather than an empty list; through Proxy, null appears only when the
      // serving side itself returned a null list.
      return null;
    }
    @Override public com.calravo.imlib.core.db.autogen.Message getMessage(long messageId) throws android.os.RemoteException
    {
      return null;
    }
    @Override public com.calravo.imlib.core.db.autogen.Message getLastMessage(java.lang.String friendId) throws android.os.RemoteException
    {
      return null;
    }
    @Override public void updateMessage(com.calravo.imlib.core.db.autogen.Message message) throws android.os.RemoteException
    {
    }
    @Override public void deleteMessage(long messageId) throws android.os.RemoteException
    {
    }
    @Override public void setDnsServers(java.util.List<java.lang.String> ips, java.lang.String apiKey) throws android.os.RemoteException
    {
    }
    @Override public java.util.List<com.calravo.imlib.core.db.autogen.Conversation> getConversations() throws android.os.RemoteException
    {
      return null;
    }
    @Override public com.calravo.imlib.core.db.autogen.Conversation getConversation(java.lang.String friendId) throws android.os.RemoteException
    {
      return null;
    }
    /**
     * The load callback is never called, so no conversations are delivered while Default is in
     * use.
     */
    @Override public void loadConversations(com.calravo.imlib.ILoadConversationCallback callback) throws android.os.RemoteException
    {
    }
    @Override public void deleteConversation(java.lang.String friendId, com.calravo.imlib.IOperationCallback callback) throws android.os.RemoteException
    {
    }
    @Override public void markConversationRead(java.lang.String friendId) throws android.os.RemoteException
    {
    }
    @Override public void setConversationStatus(java.lang.String friendId, int score, com.calravo.imlib.IOperationCallback callback) throws android.os.RemoteException
    {
    }
    @Override public void resetSession() throws android.os.RemoteException
    {
    }
    @Override public void clearData() throws android.os.RemoteException
    {
    }
    /**
     * Neither a user nor an error is ever reported through the callback here.
     */
    @Override public void dispatchCustomer(java.lang.String shopId, java.lang.String userId, java.lang.String portraitUrl, java.lang.String userName, com.calravo.imlib.IUserInfoCallback callback) throws android.os.RemoteException
    {
    }
    @Override public void transferToHuman(java.lang.String userId, java.lang.String portraitUrl, java.lang.String userName) throws android.os.RemoteException
    {
    }
    @Override public void fetchQuestionList(java.lang.String appId, java.lang.String version, java.lang.String shopId, com.calravo.imlib.IQuestionListCallback callback) throws android.os.RemoteException
    {
    }
    @Override public com.calravo.imlib.core.db.autogen.User getUser(java.lang.String friendId) throws android.os.RemoteException
    {
      return null;
    }
    @Override public long getUnreadCountFor(java.lang.String friendId) throws android.os.RemoteException
    {
      // Zero unread, the neutral value for a long result.
      return 0L;
    }
    @Override public long getUnreadCount() throws android.os.RemoteException
    {
      return 0L;
    }
    @Override
    public android.os.IBinder asBinder() {
      // Default is not a Binder, so there is no binder object to hand out.
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.calravo.imlib.IHandler
  {
    private static final java.lang.String DESCRIPTOR = "com.calravo.imlib.IHandler";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // attachInterface records this object under DESCRIPTOR; that record is what
      // queryLocalInterface in asInterface finds when caller and Stub share a process.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.calravo.imlib.IHandler interface,
     * generating a proxy if needed.
     */
    public static com.calravo.imlib.IHandler asInterface(android.os.IBinder obj)
    {
      // A null binder yields null rather than a Proxy, so callers must check the result before
      // using it.
      if ((obj==null)) {
        return null;
      }
      // In the same process queryLocalInterface returns the Stub itself, and calls become plain
      // Java calls with no Parcel copying; across processes it returns null and the remote binder
      // is wrapped in a Proxy.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.calravo.imlib.IHandler))) {
        return ((com.calravo.imlib.IHandler)iin);
      }
      return new com.calravo.imlib.IHandler.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      // The Stub is its own binder, so passing it to another process sends this object.
      return this;
    }
    /**
     * Decodes one incoming call. The code picks the method, and data holds the arguments in
     * exactly the order Proxy wrote them. After the method runs, reply gets the no-exception
     * marker followed by any result. Returning true tells Binder the code was handled.
     */
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      switch (code)
      {
        // The interface query is answered without enforceInterface, since the caller is asking
        // which interface this binder serves.
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_setUseTestServer:
        {
          // enforceInterface reads the token Proxy wrote with writeInterfaceToken and throws
          // SecurityException if it differs from DESCRIPTOR; this check comes before any argument
          // is read.
          data.enforceInterface(descriptor);
          boolean _arg0;
          // Booleans travel as ints: any non-zero value reads as true, matching Proxy's 1 for true
          // and 0 for false.
          _arg0 = (0!=data.readInt());
          this.setUseTestServer(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setLogEnabled:
        {
          data.enforceInterface(descriptor);
          boolean _arg0;
          _arg0 = (0!=data.readInt());
          this.setLogEnabled(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_logout:
        {
          data.enforceInterface(descriptor);
          boolean _arg0;
          _arg0 = (0!=data.readInt());
          // logout receives its flag with the same int decoding; this case does nothing beyond
          // decoding and forwarding.
          this.logout(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setHttps:
        {
          data.enforceInterface(descriptor);
          boolean _arg0;
          _arg0 = (0!=data.readInt());
          this.setHttps(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setChatOption:
        {
          data.enforceInterface(descriptor);
          com.calravo.imlib.core.bean.ChatOption _arg0;
          // A leading int marks presence: 0 means the sender passed null and no object data
          // follows; otherwise ChatOption's CREATOR reads the fields from the current Parcel
          // position.
          if ((0!=data.readInt())) {
            _arg0 = com.calravo.imlib.core.bean.ChatOption.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          this.setChatOption(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_saveAppKeyInfo:
        {
          data.enforceInterface(descriptor);
          com.calravo.imlib.core.bean.AppSPKeyInfo _arg0;
          if ((0!=data.readInt())) {
            // AppSPKeyInfo uses the same presence-flag scheme, so a 0 gives saveAppKeyInfo a null
            // argument.
            _arg0 = com.calravo.imlib.core.bean.AppSPKeyInfo.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          this.saveAppKeyInfo(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onNetworkChanged:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          // The status int is passed on as it arrives; this code checks no range.
          _arg0 = data.readInt();
          this.onNetworkChanged(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_registerOperationCallback:
        {
          data.enforceInterface(descriptor);
          com.calravo.imlib.IOperationCallback _arg0;
          // The callback arrives as a binder. asInterface turns it into a Proxy back to the
          // caller, or into the caller's own object when both ends share a process, and a null
          // binder gives a null callback.
          _arg0 = com.calravo.imlib.IOperationCallback.Stub.asInterface(data.readStrongBinder());
          this.registerOperationCallback(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_registerReceiveCallback:
        {
          data.enforceInterface(descriptor);
          com.calravo.imlib.IReceiveMessageCallBack _arg0;
          // Same binder-to-interface conversion as for the operation callback; whether a second
          // registration adds to or replaces the first is up to the implementing subclass.
          _arg0 = com.calravo.imlib.IReceiveMessageCallBack.Stub.asInterface(data.readStrongBinder());
          this.registerReceiveCallback(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_sendMessage:
        {
          data.enforceInterface(descriptor);
          com.calravo.imlib.core.db.autogen.Message _arg0;
          // The message is read before the callback binder because Proxy writes them in that
          // order; changing the order on one side alone would make the Parcel misread.
          if ((0!=data.readInt())) {
            _arg0 = com.calravo.imlib.core.db.autogen.Message.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          com.calravo.imlib.IOperationCallback _arg1;
          _arg1 = com.calravo.imlib.IOperationCallback.Stub.asInterface(data.readStrongBinder());
          this.sendMessage(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getDraft:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          // A result follows the no-exception marker: a 1 then the Draft's fields, or a lone 0 for
          // null, which Proxy decodes the same way.
          com.calravo.imlib.core.db.autogen.Draft _result = this.getDraft(_arg0);
          reply.writeNoException();
          if ((_result!=null)) {
            reply.writeInt(1);
            // PARCELABLE_WRITE_RETURN_VALUE tells the object it is being written as a return
            // value, so its writeToParcel may release resources it no longer needs.
            _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          }
          else {
            reply.writeInt(0);
          }
          return true;
        }
        case TRANSACTION_deleteDraft:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          this.deleteDraft(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_updateDraft:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.lang.String _arg1;
          _arg1 = data.readString();
          this.updateDraft(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getMessages:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          long _arg1;
          // Arguments are read as string, long, int, the order in which Proxy.getMessages writes
          // friendId, fromMsgId and limitCount.
          _arg1 = data.readLong();
          int _arg2;
          _arg2 = data.readInt();
          java.util.List<com.calravo.imlib.core.db.autogen.Message> _result = this.getMessages(_arg0, _arg1, _arg2);
          reply.writeNoException();
          // writeTypedList writes the element count and then each element behind its own presence
          // flag; a null list is written as -1, which Proxy's createTypedArrayList turns back into
          // null.
          reply.writeTypedList(_result);
          return true;
        }
        case TRANSACTION_getMessage:
        {
          data.enforceInterface(descriptor);
          long _arg0;
          _arg0 = data.readLong();
          com.calravo.imlib.core.db.autogen.Message _result = this.getMessage(_arg0);
          reply.writeNoException();
          if ((_result!=null)) {
            reply.writeInt(1);
            _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          }
          else {
            reply.writeInt(0);
          }
          return true;
        }
        case TRANSACTION_getLastMessage:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          // Same null-or-object encoding as getMessage, keyed by friendId instead of a message id.
          com.calravo.imlib.core.db.autogen.Message _result = this.getLastMessage(_arg0);
          reply.writeNoException();
          if ((_result!=null)) {
            reply.writeInt(1);
            _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          }
          else {
            reply.writeInt(0);
          }
          return true;
        }
        case TRANSACTION_updateMessage:
        {
          data.enforceInterface(descriptor);
          com.calravo.imlib.core.db.autogen.Message _arg0;
          // Unlike sendMessage, no callback follows the message, so the reply holds only the
          // exception marker and the caller knows only that the call returned.
          if ((0!=data.readInt())) {
            _arg0 = com.calravo.imlib.core.db.autogen.Message.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          this.updateMessage(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_deleteMessage:
        {
          data.enforceInterface(descriptor);
          long _arg0;
          // The id is a long and must be read with readLong to match Proxy's writeLong.
          _arg0 = data.readLong();
          this.deleteMessage(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setDnsServers:
        {
          data.enforceInterface(descriptor);
          java.util.List<java.lang.String> _arg0;
          // createStringArrayList returns null when the sender wrote a null list, so setDnsServers
          // can receive null ips; apiKey follows as a plain string.
          _arg0 = data.createStringArrayList();
          java.lang.String _arg1;
          _arg1 = data.readString();
          this.setDnsServers(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getConversations:
        {
          data.enforceInterface(descriptor);
          // Only the token comes in, and the whole conversation list goes back in one reply, so
          // its size is bounded by the binder transaction buffer.
          java.util.List<com.calravo.imlib.core.db.autogen.Conversation> _result = this.getConversations();
          reply.writeNoException();
          reply.writeTypedList(_result);
          return true;
        }
        case TRANSACTION_getConversation:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          // Same null-or-object encoding used for drafts and messages.
          com.calravo.imlib.core.db.autogen.Conversation _result = this.getConversation(_arg0);
          reply.writeNoException();
          if ((_result!=null)) {
            reply.writeInt(1);
            _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          }
          else {
            reply.writeInt(0);
          }
          return true;
        }
        case TRANSACTION_loadConversations:
        {
          data.enforceInterface(descriptor);
          com.calravo.imlib.ILoadConversationCallback _arg0;
          _arg0 = com.calravo.imlib.ILoadConversationCallback.Stub.asInterface(data.readStrongBinder());
          // The reply carries nothing beyond the exception marker, so any loaded conversations can
          // only reach the caller through this callback.
          this.loadConversations(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_deleteConversation:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          com.calravo.imlib.IOperationCallback _arg1;
          // friendId is read first, then the callback binder, matching Proxy.deleteConversation.
          _arg1 = com.calravo.imlib.IOperationCallback.Stub.asInterface(data.readStrongBinder());
          this.deleteConversation(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_markConversationRead:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          this.markConversationRead(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setConversationStatus:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          int _arg1;
          // score is read as a plain int between friendId and the callback; no range is checked
          // here.
          _arg1 = data.readInt();
          com.calravo.imlib.IOperationCallback _arg2;
          _arg2 = com.calravo.imlib.IOperationCallback.Stub.asInterface(data.readStrongBinder());
          this.setConversationStatus(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_resetSession:
        {
          data.enforceInterface(descriptor);
          // Only the token is checked; resetSession takes no arguments.
          this.resetSession();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_clearData:
        {
          data.enforceInterface(descriptor);
          this.clearData();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_dispatchCustomer:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          // Four strings in the order shopId, userId, portraitUrl, userName, then the callback
          // binder; nothing but position tells them apart, so reordering parameters on one side
          // only would swap values without an error.
          _arg0 = data.readString();
          java.lang.String _arg1;
          _arg1 = data.readString();
          java.lang.String _arg2;
          _arg2 = data.readString();
          java.lang.String _arg3;
          _arg3 = data.readString();
          com.calravo.imlib.IUserInfoCallback _arg4;
          _arg4 = com.calravo.imlib.IUserInfoCallback.Stub.asInterface(data.readStrongBinder());
          this.dispatchCustomer(_arg0, _arg1, _arg2, _arg3, _arg4);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_transferToHuman:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          // Three strings in the order userId, portraitUrl, userName, with no callback, so the
          // reply carries only the exception marker.
          _arg0 = data.readString();
          java.lang.String _arg1;
          _arg1 = data.readString();
          java.lang.String _arg2;
          _arg2 = data.readString();
          this.transferToHuman(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_fetchQuestionList:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          // appId, version and shopId are read in that order, then the callback that receives the
          // question list, since the reply itself returns no data.
          _arg0 = data.readString();
          java.lang.String _arg1;
          _arg1 = data.readString();
          java.lang.String _arg2;
          _arg2 = data.readString();
          com.calravo.imlib.IQuestionListCallback _arg3;
          _arg3 = com.calravo.imlib.IQuestionListCallback.Stub.asInterface(data.readStrongBinder());
          this.fetchQuestionList(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getUser:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          // Same null-or-object encoding as the other single-object getters.
          com.calravo.imlib.core.db.autogen.User _result = this.getUser(_arg0);
          reply.writeNoException();
          if ((_result!=null)) {
            reply.writeInt(1);
            _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          }
          else {
            reply.writeInt(0);
          }
          return true;
        }
        case TRANSACTION_getUnreadCountFor:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          // A long result is written directly with no presence flag, since a primitive cannot be
          // null.
          long _result = this.getUnreadCountFor(_arg0);
          reply.writeNoException();
          reply.writeLong(_result);
          return true;
        }
        case TRANSACTION_getUnreadCount:
        {
          data.enforceInterface(descriptor);
          // No arguments; the total is written back as a long.
          long _result = this.getUnreadCount();
          reply.writeNoException();
          reply.writeLong(_result);
          return true;
        }
        default:
        {
          // Codes not handled here go to Binder.onTransact, which handles the system codes it
          // knows and returns false for the rest; the calling Proxy then sees transact return
          // false.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    /**
     * Calling-side implementation that packs each call into a Parcel, sends it through mRemote and
     * unpacks the reply. Every method follows one pattern: obtain two Parcels, write the token and
     * the arguments, and transact synchronously. If transact returns false and a default
     * implementation is set, the call runs on that instead. Otherwise any remote exception is
     * rethrown and the result is read. Both Parcels are always recycled in finally.
     */
    private static class Proxy implements com.calravo.imlib.IHandler
    {
      /**
       * The remote binder is the only state; no results are cached, so every getter call makes a
       * fresh transaction.
       */
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      /**
       * Not part of IHandler; it returns the same token written at the start of every request.
       */
      public java.lang.String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      @Override public void setUseTestServer(boolean isEnabled) throws android.os.RemoteException
      {
        // Parcels come from a pool through obtain and must go back through recycle; the finally
        // block does that even when transact or readException throws.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // true and false are sent as 1 and 0, which Stub decodes as non-zero.
          _data.writeInt(((isEnabled)?(1):(0)));
          // Flags 0 makes a two-way call: this thread blocks until the serving side has run the
          // method and filled _reply.
          boolean _status = mRemote.transact(Stub.TRANSACTION_setUseTestServer, _data, _reply, 0);
          // transact returns false when the serving side did not handle the code; if a default
          // implementation is registered, the call runs on it locally and the empty reply is never
          // read.
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().setUseTestServer(isEnabled);
            return;
          }
          // readException rethrows on this thread any exception the serving side reported in the
          // reply; otherwise it just moves past the no-exception marker.
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void setLogEnabled(boolean isEnabled) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(((isEnabled)?(1):(0)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_setLogEnabled, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().setLogEnabled(isEnabled);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void logout(boolean isEnabled) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(((isEnabled)?(1):(0)));
          // Same encoding as the setters: the flag goes out as 1 or 0 under the logout code.
          boolean _status = mRemote.transact(Stub.TRANSACTION_logout, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().logout(isEnabled);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void setHttps(boolean isEnabled) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(((isEnabled)?(1):(0)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_setHttps, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().setHttps(isEnabled);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void setChatOption(com.calravo.imlib.core.bean.ChatOption option) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The presence flag goes first so that Stub can pass a null option through as null.
          if ((option!=null)) {
            _data.writeInt(1);
            // Flags 0 marks an ordinary argument write, not a return value; Stub reads it back
            // with ChatOption's CREATOR.
            option.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_setChatOption, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().setChatOption(option);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void saveAppKeyInfo(com.calravo.imlib.core.bean.AppSPKeyInfo info) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((info!=null)) {
            _data.writeInt(1);
            // Written with the same presence flag and field layout that Stub's AppSPKeyInfo
            // CREATOR expects.
            info.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_saveAppKeyInfo, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().saveAppKeyInfo(info);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onNetworkChanged(int status) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // status is sent as a raw int with no checking on this side.
          _data.writeInt(status);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onNetworkChanged, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onNetworkChanged(status);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void registerOperationCallback(com.calravo.imlib.IOperationCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // A callback travels as its binder; a null callback writes a null binder, which Stub
          // turns back into a null argument.
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_registerOperationCallback, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().registerOperationCallback(callback);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void registerReceiveCallback(com.calravo.imlib.IReceiveMessageCallBack callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The receive callback is sent the same way as the operation callback; whatever calls it
          // later goes back over this binder.
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_registerReceiveCallback, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().registerReceiveCallback(callback);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void sendMessage(com.calravo.imlib.core.db.autogen.Message message, com.calravo.imlib.IOperationCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((message!=null)) {
            _data.writeInt(1);
            message.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          // The callback binder follows the message, the order in which Stub reads them.
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_sendMessage, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().sendMessage(message, callback);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public com.calravo.imlib.core.db.autogen.Draft getDraft(java.lang.String friendId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        com.calravo.imlib.core.db.autogen.Draft _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(friendId);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getDraft, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            // On the fallback path the default's result is returned directly and the reply is
            // never read; finally still recycles both Parcels.
            return getDefaultImpl().getDraft(friendId);
          }
          _reply.readException();
          // A 0 flag means the serving side returned null; 1 means the Draft's fields follow.
          if ((0!=_reply.readInt())) {
            _result = com.calravo.imlib.core.db.autogen.Draft.CREATOR.createFromParcel(_reply);
          }
          else {
            _result = null;
          }
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void deleteDraft(java.lang.String friendId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Only friendId is sent; a null string is carried as null.
          _data.writeString(friendId);
          boolean _status = mRemote.transact(Stub.TRANSACTION_deleteDraft, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().deleteDraft(friendId);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void updateDraft(java.lang.String friendId, java.lang.String content) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(friendId);
          // content follows friendId; both may be null and are written as null strings.
          _data.writeString(content);
          boolean _status = mRemote.transact(Stub.TRANSACTION_updateDraft, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().updateDraft(friendId, content);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public java.util.List<com.calravo.imlib.core.db.autogen.Message> getMessages(java.lang.String friendId, long fromMsgId, int limitCount) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.util.List<com.calravo.imlib.core.db.autogen.Message> _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(friendId);
          // The long and the int follow friendId in the order Stub reads them.
          _data.writeLong(fromMsgId);
          _data.writeInt(limitCount);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getMessages, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getMessages(friendId, fromMsgId, limitCount);
          }
          _reply.readException();
          // Gives null when the serving side returned a null list, and otherwise a new ArrayList,
          // which may be empty.
          _result = _reply.createTypedArrayList(com.calravo.imlib.core.db.autogen.Message.CREATOR);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public com.calravo.imlib.core.db.autogen.Message getMessage(long messageId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        com.calravo.imlib.core.db.autogen.Message _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The id goes out as a long; the reply carries the presence flag and, when it is 1, the
          // message's fields.
          _data.writeLong(messageId);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getMessage, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getMessage(messageId);
          }
          _reply.readException();
          if ((0!=_reply.readInt())) {
            _result = com.calravo.imlib.core.db.autogen.Message.CREATOR.createFromParcel(_reply);
          }
          else {
            _result = null;
          }
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public com.calravo.imlib.core.db.autogen.Message getLastMessage(java.lang.String friendId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        com.calravo.imlib.core.db.autogen.Message _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Looked up by friendId; a 0 flag in the reply becomes null.
          _data.writeString(friendId);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getLastMessage, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getLastMessage(friendId);
          }
          _reply.readException();
          if ((0!=_reply.readInt())) {
            _result = com.calravo.imlib.core.db.autogen.Message.CREATOR.createFromParcel(_reply);
          }
          else {
            _result = null;
          }
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void updateMessage(com.calravo.imlib.core.db.autogen.Message message) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((message!=null)) {
            _data.writeInt(1);
            // Flags 0 marks an argument write; Stub rebuilds the message with Message.CREATOR.
            message.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_updateMessage, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().updateMessage(message);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void deleteMessage(long messageId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeLong(messageId);
          // Fire and check: the reply carries only the exception marker, so success means the call
          // returned without throwing.
          boolean _status = mRemote.transact(Stub.TRANSACTION_deleteMessage, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().deleteMessage(messageId);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void setDnsServers(java.util.List<java.lang.String> ips, java.lang.String apiKey) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // writeStringList writes -1 for a null list, so Stub receives null; apiKey is written
          // after the list as an ordinary string.
          _data.writeStringList(ips);
          _data.writeString(apiKey);
          boolean _status = mRemote.transact(Stub.TRANSACTION_setDnsServers, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().setDnsServers(ips, apiKey);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public java.util.List<com.calravo.imlib.core.db.autogen.Conversation> getConversations() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.util.List<com.calravo.imlib.core.db.autogen.Conversation> _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // No arguments besides the token; the list comes back in the reply.
          boolean _status = mRemote.transact(Stub.TRANSACTION_getConversations, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getConversations();
          }
          _reply.readException();
          // Decoded the same way as the message list: null only if the serving side returned null.
          _result = _reply.createTypedArrayList(com.calravo.imlib.core.db.autogen.Conversation.CREATOR);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public com.calravo.imlib.core.db.autogen.Conversation getConversation(java.lang.String friendId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        com.calravo.imlib.core.db.autogen.Conversation _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(friendId);
          // Same single-object decoding as the draft and message getters.
          boolean _status = mRemote.transact(Stub.TRANSACTION_getConversation, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getConversation(friendId);
          }
          _reply.readException();
          if ((0!=_reply.readInt())) {
            _result = com.calravo.imlib.core.db.autogen.Conversation.CREATOR.createFromParcel(_reply);
          }
          else {
            _result = null;
          }
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void loadConversations(com.calravo.imlib.ILoadConversationCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The callback binder is the only argument; results come back through it, since the
          // reply holds nothing but the exception marker.
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_loadConversations, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().loadConversations(callback);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void deleteConversation(java.lang.String friendId, com.calravo.imlib.IOperationCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(friendId);
          // friendId goes first and the callback binder second, matching Stub's reads.
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_deleteConversation, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().deleteConversation(friendId, callback);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void markConversationRead(java.lang.String friendId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(friendId);
          // Only friendId is sent; the reply carries no result.
          boolean _status = mRemote.transact(Stub.TRANSACTION_markConversationRead, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().markConversationRead(friendId);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void setConversationStatus(java.lang.String friendId, int score, com.calravo.imlib.IOperationCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(friendId);
          // score is written as an int between friendId and the callback.
          _data.writeInt(score);
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_setConversationStatus, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().setConversationStatus(friendId, score, callback);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void resetSession() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The token is written even though there are no arguments, because Stub's
          // enforceInterface reads it before anything else.
          boolean _status = mRemote.transact(Stub.TRANSACTION_resetSession, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().resetSession();
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void clearData() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Same token-only request as resetSession, under the clearData code.
          boolean _status = mRemote.transact(Stub.TRANSACTION_clearData, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().clearData();
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void dispatchCustomer(java.lang.String shopId, java.lang.String userId, java.lang.String portraitUrl, java.lang.String userName, com.calravo.imlib.IUserInfoCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(shopId);
          _data.writeString(userId);
          _data.writeString(portraitUrl);
          _data.writeString(userName);
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          // The reply holds nothing after the marker, so user details can only come back through
          // the IUserInfoCallback.
          boolean _status = mRemote.transact(Stub.TRANSACTION_dispatchCustomer, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().dispatchCustomer(shopId, userId, portraitUrl, userName, callback);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void transferToHuman(java.lang.String userId, java.lang.String portraitUrl, java.lang.String userName) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(userId);
          _data.writeString(portraitUrl);
          _data.writeString(userName);
          // Three strings and no callback; once the call returns without throwing, nothing more
          // comes back.
          boolean _status = mRemote.transact(Stub.TRANSACTION_transferToHuman, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().transferToHuman(userId, portraitUrl, userName);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void fetchQuestionList(java.lang.String appId, java.lang.String version, java.lang.String shopId, com.calravo.imlib.IQuestionListCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(appId);
          _data.writeString(version);
          _data.writeString(shopId);
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          // The question list can only come back through the callback, since the reply carries no
          // data.
          boolean _status = mRemote.transact(Stub.TRANSACTION_fetchQuestionList, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().fetchQuestionList(appId, version, shopId, callback);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public com.calravo.imlib.core.db.autogen.User getUser(java.lang.String friendId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        com.calravo.imlib.core.db.autogen.User _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(friendId);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getUser, _data, _reply, 0);
          // Same fallback handling as the other getters: a default implementation's result is
          // returned as is.
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getUser(friendId);
          }
          _reply.readException();
          if ((0!=_reply.readInt())) {
            _result = com.calravo.imlib.core.db.autogen.User.CREATOR.createFromParcel(_reply);
          }
          else {
            _result = null;
          }
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public long getUnreadCountFor(java.lang.String friendId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        long _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(friendId);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getUnreadCountFor, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getUnreadCountFor(friendId);
          }
          _reply.readException();
          // The long is read with no presence flag, mirroring Stub's writeLong.
          _result = _reply.readLong();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public long getUnreadCount() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        long _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getUnreadCount, _data, _reply, 0);
          // On fallback the default's count is returned; Default's own implementation would give
          // 0.
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getUnreadCount();
          }
          _reply.readException();
          _result = _reply.readLong();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Static, so shared by every Proxy in the process; it is set through Stub.setDefaultImpl and
       * consulted whenever transact returns false.
       */
      public static com.calravo.imlib.IHandler sDefaultImpl;
    }
    /**
     * Transaction codes are offsets from FIRST_CALL_TRANSACTION in declaration order. Both ends
     * must use identical numbering, and inserting a method in the middle shifts every later code.
     */
    static final int TRANSACTION_setUseTestServer = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_setLogEnabled = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_logout = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_setHttps = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_setChatOption = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_saveAppKeyInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int TRANSACTION_onNetworkChanged = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
    static final int TRANSACTION_registerOperationCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
    static final int TRANSACTION_registerReceiveCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
    static final int TRANSACTION_sendMessage = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
    static final int TRANSACTION_getDraft = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
    static final int TRANSACTION_deleteDraft = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
    static final int TRANSACTION_updateDraft = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);
    static final int TRANSACTION_getMessages = (android.os.IBinder.FIRST_CALL_TRANSACTION + 13);
    static final int TRANSACTION_getMessage = (android.os.IBinder.FIRST_CALL_TRANSACTION + 14);
    static final int TRANSACTION_getLastMessage = (android.os.IBinder.FIRST_CALL_TRANSACTION + 15);
    static final int TRANSACTION_updateMessage = (android.os.IBinder.FIRST_CALL_TRANSACTION + 16);
    static final int TRANSACTION_deleteMessage = (android.os.IBinder.FIRST_CALL_TRANSACTION + 17);
    static final int TRANSACTION_setDnsServers = (android.os.IBinder.FIRST_CALL_TRANSACTION + 18);
    static final int TRANSACTION_getConversations = (android.os.IBinder.FIRST_CALL_TRANSACTION + 19);
    static final int TRANSACTION_getConversation = (android.os.IBinder.FIRST_CALL_TRANSACTION + 20);
    static final int TRANSACTION_loadConversations = (android.os.IBinder.FIRST_CALL_TRANSACTION + 21);
    static final int TRANSACTION_deleteConversation = (android.os.IBinder.FIRST_CALL_TRANSACTION + 22);
    static final int TRANSACTION_markConversationRead = (android.os.IBinder.FIRST_CALL_TRANSACTION + 23);
    static final int TRANSACTION_setConversationStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 24);
    static final int TRANSACTION_resetSession = (android.os.IBinder.FIRST_CALL_TRANSACTION + 25);
    static final int TRANSACTION_clearData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 26);
    static final int TRANSACTION_dispatchCustomer = (android.os.IBinder.FIRST_CALL_TRANSACTION + 27);
    static final int TRANSACTION_transferToHuman = (android.os.IBinder.FIRST_CALL_TRANSACTION + 28);
    static final int TRANSACTION_fetchQuestionList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 29);
    static final int TRANSACTION_getUser = (android.os.IBinder.FIRST_CALL_TRANSACTION + 30);
    static final int TRANSACTION_getUnreadCountFor = (android.os.IBinder.FIRST_CALL_TRANSACTION + 31);
    /**
     * The last code, offset 32, makes 33 call codes in all.
     */
    static final int TRANSACTION_getUnreadCount = (android.os.IBinder.FIRST_CALL_TRANSACTION + 32);
    /**
     * Only the first non-null implementation is accepted, and it cannot be replaced or cleared
     * afterwards; later calls and null arguments return false.
     */
    public static boolean setDefaultImpl(com.calravo.imlib.IHandler impl) {
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    /**
     * May return null, in which case Proxy has no fallback and goes on to read the reply.
     */
    public static com.calravo.imlib.IHandler getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  /**
   * Arguments are positional on the wire, so changing any parameter list here needs the matching
   * changes in both Stub and Proxy.
   */
  public void setUseTestServer(boolean isEnabled) throws android.os.RemoteException;
  public void setLogEnabled(boolean isEnabled) throws android.os.RemoteException;
  /**
   * The flag keeps the name isEnabled, like the setters, and is passed through unchanged.
   */
  public void logout(boolean isEnabled) throws android.os.RemoteException;
  public void setHttps(boolean isEnabled) throws android.os.RemoteException;
  public void setChatOption(com.calravo.imlib.core.bean.ChatOption option) throws android.os.RemoteException;
  public void saveAppKeyInfo(com.calravo.imlib.core.bean.AppSPKeyInfo info) throws android.os.RemoteException;
  public void onNetworkChanged(int status) throws android.os.RemoteException;
  public void registerOperationCallback(com.calravo.imlib.IOperationCallback callback) throws android.os.RemoteException;
  public void registerReceiveCallback(com.calravo.imlib.IReceiveMessageCallBack callback) throws android.os.RemoteException;
  public void sendMessage(com.calravo.imlib.core.db.autogen.Message message, com.calravo.imlib.IOperationCallback callback) throws android.os.RemoteException;
  public com.calravo.imlib.core.db.autogen.Draft getDraft(java.lang.String friendId) throws android.os.RemoteException;
  public void deleteDraft(java.lang.String friendId) throws android.os.RemoteException;
  public void updateDraft(java.lang.String friendId, java.lang.String content) throws android.os.RemoteException;
  /**
   * fromMsgId and limitCount reach the implementation as given; how it pages through messages is
   * not decided here.
   */
  public java.util.List<com.calravo.imlib.core.db.autogen.Message> getMessages(java.lang.String friendId, long fromMsgId, int limitCount) throws android.os.RemoteException;
  public com.calravo.imlib.core.db.autogen.Message getMessage(long messageId) throws android.os.RemoteException;
  public com.calravo.imlib.core.db.autogen.Message getLastMessage(java.lang.String friendId) throws android.os.RemoteException;
  public void updateMessage(com.calravo.imlib.core.db.autogen.Message message) throws android.os.RemoteException;
  public void deleteMessage(long messageId) throws android.os.RemoteException;
  public void setDnsServers(java.util.List<java.lang.String> ips, java.lang.String apiKey) throws android.os.RemoteException;
  public java.util.List<com.calravo.imlib.core.db.autogen.Conversation> getConversations() throws android.os.RemoteException;
  public com.calravo.imlib.core.db.autogen.Conversation getConversation(java.lang.String friendId) throws android.os.RemoteException;
  public void loadConversations(com.calravo.imlib.ILoadConversationCallback callback) throws android.os.RemoteException;
  public void deleteConversation(java.lang.String friendId, com.calravo.imlib.IOperationCallback callback) throws android.os.RemoteException;
  public void markConversationRead(java.lang.String friendId) throws android.os.RemoteException;
  public void setConversationStatus(java.lang.String friendId, int score, com.calravo.imlib.IOperationCallback callback) throws android.os.RemoteException;
  public void resetSession() throws android.os.RemoteException;
  public void clearData() throws android.os.RemoteException;
  public void dispatchCustomer(java.lang.String shopId, java.lang.String userId, java.lang.String portraitUrl, java.lang.String userName, com.calravo.imlib.IUserInfoCallback callback) throws android.os.RemoteException;
  public void transferToHuman(java.lang.String userId, java.lang.String portraitUrl, java.lang.String userName) throws android.os.RemoteException;
  public void fetchQuestionList(java.lang.String appId, java.lang.String version, java.lang.String shopId, com.calravo.imlib.IQuestionListCallback callback) throws android.os.RemoteException;
  public com.calravo.imlib.core.db.autogen.User getUser(java.lang.String friendId) throws android.os.RemoteException;
  /**
   * Counts are longs, read and written without a presence flag.
   */
  public long getUnreadCountFor(java.lang.String friendId) throws android.os.RemoteException;
  public long getUnreadCount() throws android.os.RemoteException;
}
