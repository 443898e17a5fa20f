/*
 * This file is auto-generated.  DO NOT MODIFY.
 */
package com.calravo.imlib;
/**
 * Binder callback interface for messaging events, with nine notification methods and one,
 * queryValue, that returns a string. A receiving process subclasses Stub and implements all ten
 * methods, and a sending process wraps the received IBinder with Stub.asInterface to call them
 * across processes.
 */
public interface IReceiveMessageCallBack extends android.os.IInterface
{
  /** Default implementation for IReceiveMessageCallBack. */
  public static class Default implements com.calravo.imlib.IReceiveMessageCallBack
  {
    /**
     * Default's void methods do nothing, so a Default set as the default implementation drops any
     * notification the receiving side did not handle.
     */
    @Override public void onMessageReceived(com.calravo.imlib.core.db.autogen.Message message, com.calravo.imlib.core.db.autogen.User user) throws android.os.RemoteException
    {
    }
    @Override public void onMessageSent(com.calravo.imlib.core.db.autogen.Message message, com.calravo.imlib.core.db.autogen.User user) throws android.os.RemoteException
    {
    }
    @Override public void onStatusChanged(int status) throws android.os.RemoteException
    {
    }
    @Override public void onCountChanged(int count) throws android.os.RemoteException
    {
    }
    @Override public void onOnlineChanged(boolean isOnline) throws android.os.RemoteException
    {
    }
    @Override public void onKeyValueChanged(java.lang.String key, java.lang.String value) throws android.os.RemoteException
    {
    }
    @Override public java.lang.String queryValue(java.lang.String key, java.lang.String defaultValue) throws android.os.RemoteException
    {
      // The Default answer to queryValue is null, not defaultValue, so a Proxy falling back to
      // Default returns null to its caller.
      return null;
    }
    @Override public void onActiveChanged(boolean status) throws android.os.RemoteException
    {
    }
    @Override public void onEventReceived(int errorType, java.lang.String errorMsg) throws android.os.RemoteException
    {
    }
    @Override public void onTimestampUpdated(java.lang.String key, long value) throws android.os.RemoteException
    {
    }
    @Override
    public android.os.IBinder asBinder() {
      // A Default has no Binder behind it, so it cannot itself be sent to another process.
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.calravo.imlib.IReceiveMessageCallBack
  {
    /**
     * The Proxy writes this descriptor first into every call, and enforceInterface checks it on
     * arrival, so both processes must use the identical string.
     */
    private static final java.lang.String DESCRIPTOR = "com.calravo.imlib.IReceiveMessageCallBack";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // attachInterface registers this object so that queryLocalInterface returns it, which
      // asInterface relies on to detect a same-process caller.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.calravo.imlib.IReceiveMessageCallBack interface,
     * generating a proxy if needed.
     */
    public static com.calravo.imlib.IReceiveMessageCallBack asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      // The local object is returned only when it actually implements this interface. Calls on it
      // then skip Parcels and run on the caller's thread.
      if (((iin!=null)&&(iin instanceof com.calravo.imlib.IReceiveMessageCallBack))) {
        return ((com.calravo.imlib.IReceiveMessageCallBack)iin);
      }
      // Otherwise a new Proxy is created on every call to asInterface. It holds only the binder,
      // so several may exist for the same remote object.
      return new com.calravo.imlib.IReceiveMessageCallBack.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      switch (code)
      {
        case INTERFACE_TRANSACTION:
        {
          // INTERFACE_TRANSACTION asks which interface this Binder serves, and the reply holds
          // just the descriptor.
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_onMessageReceived:
        {
          // enforceInterface throws SecurityException if the leading token is not this descriptor,
          // so a parcel meant for another interface is refused before arguments are read.
          data.enforceInterface(descriptor);
          com.calravo.imlib.core.db.autogen.Message _arg0;
          // Each object argument starts with a presence int: 0 means null and nothing more follows
          // for it, and any other value means CREATOR must read the object next. Example: a null
          // message and a set user arrive as 0, 1, then the user's fields, giving _arg0 null and
          // _arg1 a User.
          if ((0!=data.readInt())) {
            // Message.CREATOR must consume exactly what Message.writeToParcel wrote, or the
            // following User marker is read from the wrong position.
            _arg0 = com.calravo.imlib.core.db.autogen.Message.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          com.calravo.imlib.core.db.autogen.User _arg1;
          if ((0!=data.readInt())) {
            _arg1 = com.calravo.imlib.core.db.autogen.User.CREATOR.createFromParcel(data);
          }
          else {
            _arg1 = null;
          }
          // Either argument may be null, so implementations must check both.
          this.onMessageReceived(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onMessageSent:
        {
          // onMessageSent uses the same layout as onMessageReceived: a marker and object for the
          // message, then a marker and object for the user.
          data.enforceInterface(descriptor);
          com.calravo.imlib.core.db.autogen.Message _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.calravo.imlib.core.db.autogen.Message.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          com.calravo.imlib.core.db.autogen.User _arg1;
          if ((0!=data.readInt())) {
            _arg1 = com.calravo.imlib.core.db.autogen.User.CREATOR.createFromParcel(data);
          }
          else {
            _arg1 = null;
          }
          this.onMessageSent(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onStatusChanged:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.onStatusChanged(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onCountChanged:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          // status and count are plain ints, and neither side checks their range.
          _arg0 = data.readInt();
          this.onCountChanged(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onOnlineChanged:
        {
          data.enforceInterface(descriptor);
          boolean _arg0;
          // The boolean travels as an int. Any non-zero value reads as true, and the Proxy writes
          // only 1 or 0.
          _arg0 = (0!=data.readInt());
          this.onOnlineChanged(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onKeyValueChanged:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          // Strings are read in the order written, key then value. A null written with writeString
          // reads back as null.
          _arg0 = data.readString();
          java.lang.String _arg1;
          _arg1 = data.readString();
          this.onKeyValueChanged(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_queryValue:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.lang.String _arg1;
          _arg1 = data.readString();
          // queryValue is the only method whose reply carries data after the status marker.
          java.lang.String _result = this.queryValue(_arg0, _arg1);
          // writeNoException must come before writeString, because the Proxy calls readException
          // first and then readString on the same reply.
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_onActiveChanged:
        {
          data.enforceInterface(descriptor);
          boolean _arg0;
          _arg0 = (0!=data.readInt());
          this.onActiveChanged(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onEventReceived:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          java.lang.String _arg1;
          _arg1 = data.readString();
          this.onEventReceived(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onTimestampUpdated:
        {
          // The key string comes before the long here, mirroring the Proxy's writes.
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          long _arg1;
          _arg1 = data.readLong();
          this.onTimestampUpdated(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        default:
        {
          // Codes not listed fall to Binder.onTransact, which handles the system codes and returns
          // false for the rest. The Proxy takes false as the cue for the default implementation.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.calravo.imlib.IReceiveMessageCallBack
    {
      /**
       * The remote Binder that every method transacts on and that asBinder returns.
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
      public java.lang.String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      @Override public void onMessageReceived(com.calravo.imlib.core.db.autogen.Message message, com.calravo.imlib.core.db.autogen.User user) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Example of the marker scheme: a non-null message writes 1 and then its own fields with
          // writeToParcel flag 0, while a null message writes only 0.
          if ((message!=null)) {
            _data.writeInt(1);
            message.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          if ((user!=null)) {
            _data.writeInt(1);
            user.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          // Flags 0 make the call synchronous: the thread blocks until the receiving side's
          // onMessageReceived returns and the reply arrives, so the callee's run time adds to the
          // caller's.
          boolean _status = mRemote.transact(Stub.TRANSACTION_onMessageReceived, _data, _reply, 0);
          // A false result means the receiving side had no case for this code. The call is
          // replayed on the default implementation with the original arguments if one is set, and
          // the reply is left unread.
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onMessageReceived(message, user);
            return;
          }
          // readException rethrows here any exception the receiving side wrote into the reply
          // instead of the success marker.
          _reply.readException();
        }
        finally {
          // Parcels go back to the pool on every path, including the early return and an exception
          // from transact or readException.
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onMessageSent(com.calravo.imlib.core.db.autogen.Message message, com.calravo.imlib.core.db.autogen.User user) throws android.os.RemoteException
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
          if ((user!=null)) {
            _data.writeInt(1);
            user.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_onMessageSent, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onMessageSent(message, user);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onStatusChanged(int status) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(status);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onStatusChanged, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onStatusChanged(status);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onCountChanged(int count) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(count);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onCountChanged, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onCountChanged(count);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onOnlineChanged(boolean isOnline) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // true is sent as 1 and false as 0, matching the non-zero test in onTransact.
          _data.writeInt(((isOnline)?(1):(0)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_onOnlineChanged, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onOnlineChanged(isOnline);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onKeyValueChanged(java.lang.String key, java.lang.String value) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(key);
          _data.writeString(value);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onKeyValueChanged, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onKeyValueChanged(key, value);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public java.lang.String queryValue(java.lang.String key, java.lang.String defaultValue) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        // Declared before the try so the value read inside can be returned after finally has
        // recycled the reply.
        java.lang.String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(key);
          _data.writeString(defaultValue);
          boolean _status = mRemote.transact(Stub.TRANSACTION_queryValue, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            // If the receiving side did not handle the code, the default implementation's answer
            // is returned, and a Default instance answers null here. finally still recycles both
            // parcels before this return completes.
            return getDefaultImpl().queryValue(key, defaultValue);
          }
          _reply.readException();
          // The result is read only after readException, matching the order in which onTransact
          // wrote the marker and the string. A null from the receiving side arrives as null.
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void onActiveChanged(boolean status) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(((status)?(1):(0)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_onActiveChanged, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onActiveChanged(status);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onEventReceived(int errorType, java.lang.String errorMsg) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // errorType then errorMsg, the same order onTransact reads them.
          _data.writeInt(errorType);
          _data.writeString(errorMsg);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onEventReceived, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onEventReceived(errorType, errorMsg);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onTimestampUpdated(java.lang.String key, long value) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(key);
          // key then value, the same order onTransact reads them.
          _data.writeLong(value);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onTimestampUpdated, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onTimestampUpdated(key, value);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Static slot shared by every Proxy of this interface; all ten methods fall back to whatever
       * it holds.
       */
      public static com.calravo.imlib.IReceiveMessageCallBack sDefaultImpl;
    }
    /**
     * Codes are FIRST_CALL_TRANSACTION plus the method's position, from +0 for onMessageReceived
     * to +9 for onTimestampUpdated. Both processes must use the same numbering, or a call reaches
     * the wrong case and its arguments are read with the wrong layout.
     */
    static final int TRANSACTION_onMessageReceived = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_onMessageSent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_onStatusChanged = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_onCountChanged = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_onOnlineChanged = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_onKeyValueChanged = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    /**
     * queryValue is +6, so inserting a method before it would shift this code and every later one.
     */
    static final int TRANSACTION_queryValue = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
    static final int TRANSACTION_onActiveChanged = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
    static final int TRANSACTION_onEventReceived = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
    static final int TRANSACTION_onTimestampUpdated = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
    public static boolean setDefaultImpl(com.calravo.imlib.IReceiveMessageCallBack impl) {
      // Only the first non-null implementation is stored and true returned. Later calls and null
      // arguments return false and leave it as it is, and nothing here clears it.
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static com.calravo.imlib.IReceiveMessageCallBack getDefaultImpl() {
      // Returns null until setDefaultImpl has succeeded.
      return Stub.Proxy.sDefaultImpl;
    }
  }
  public void onMessageReceived(com.calravo.imlib.core.db.autogen.Message message, com.calravo.imlib.core.db.autogen.User user) throws android.os.RemoteException;
  public void onMessageSent(com.calravo.imlib.core.db.autogen.Message message, com.calravo.imlib.core.db.autogen.User user) throws android.os.RemoteException;
  public void onStatusChanged(int status) throws android.os.RemoteException;
  public void onCountChanged(int count) throws android.os.RemoteException;
  public void onOnlineChanged(boolean isOnline) throws android.os.RemoteException;
  public void onKeyValueChanged(java.lang.String key, java.lang.String value) throws android.os.RemoteException;
  /**
   * The only method with a result. A caller going through a Proxy blocks until the receiving side
   * returns it.
   */
  public java.lang.String queryValue(java.lang.String key, java.lang.String defaultValue) throws android.os.RemoteException;
  public void onActiveChanged(boolean status) throws android.os.RemoteException;
  public void onEventReceived(int errorType, java.lang.String errorMsg) throws android.os.RemoteException;
  public void onTimestampUpdated(java.lang.String key, long value) throws android.os.RemoteException;
}
