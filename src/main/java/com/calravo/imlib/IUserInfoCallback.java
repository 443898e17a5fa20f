/*
 * This file is auto-generated.  DO NOT MODIFY.
 */
package com.calravo.imlib;
/**
 * Callback interface carried across processes: one call delivers a User record with an extra
 * string and a flag saying whether the service is working, and the other delivers an event made of
 * an int type and a message.
 */
public interface IUserInfoCallback extends android.os.IInterface
{
  /** Default implementation for IUserInfoCallback. */
  public static class Default implements com.calravo.imlib.IUserInfoCallback
  {
    /**
     * Default does nothing in either callback and returns a null binder, so it can be registered
     * through setDefaultImpl as a fallback that needs no remote side.
     */
    @Override public void onUserInfoUpdated(com.calravo.imlib.core.db.autogen.User user, java.lang.String extra, boolean serviceWorking) throws android.os.RemoteException
    {
    }
    @Override public void onUserEvent(int type, java.lang.String msg) throws android.os.RemoteException
    {
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.calravo.imlib.IUserInfoCallback
  {
    /**
     * Proxy writes this token first and onTransact checks it with enforceInterface, so both
     * processes must use the same string or every call is rejected.
     */
    private static final java.lang.String DESCRIPTOR = "com.calravo.imlib.IUserInfoCallback";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Registering this object under DESCRIPTOR lets queryLocalInterface in asInterface find it
      // when the binder lives in the same process.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.calravo.imlib.IUserInfoCallback interface,
     * generating a proxy if needed.
     */
    public static com.calravo.imlib.IUserInfoCallback asInterface(android.os.IBinder obj)
    {
      // A null binder maps to a null interface rather than to a Proxy wrapped around null.
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      // A binder from the same process returns the object itself, so calls skip parceling
      // entirely; only a binder from another process is wrapped in a Proxy.
      if (((iin!=null)&&(iin instanceof com.calravo.imlib.IUserInfoCallback))) {
        return ((com.calravo.imlib.IUserInfoCallback)iin);
      }
      return new com.calravo.imlib.IUserInfoCallback.Stub.Proxy(obj);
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
        // Answers Binder's descriptor query without checking an interface token.
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_onUserInfoUpdated:
        {
          // Arguments are read in exactly the order Proxy.onUserInfoUpdated writes them: an int
          // presence flag, the User only when the flag is non-zero, the extra string, then the
          // boolean encoded as an int.
          data.enforceInterface(descriptor);
          com.calravo.imlib.core.db.autogen.User _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.calravo.imlib.core.db.autogen.User.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          java.lang.String _arg1;
          _arg1 = data.readString();
          boolean _arg2;
          // Any non-zero int decodes as true, matching the 1 or 0 the Proxy writes.
          _arg2 = (0!=data.readInt());
          this.onUserInfoUpdated(_arg0, _arg1, _arg2);
          // An empty exception header tells the caller's readException that the call finished
          // normally.
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onUserEvent:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          java.lang.String _arg1;
          _arg1 = data.readString();
          this.onUserEvent(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        default:
        {
          // Codes other than the two callbacks and the descriptor query fall through to Binder's
          // own handling.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.calravo.imlib.IUserInfoCallback
    {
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
      @Override public void onUserInfoUpdated(com.calravo.imlib.core.db.autogen.User user, java.lang.String extra, boolean serviceWorking) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // A null user is sent as a single 0 flag, so onTransact can rebuild null without reading
          // any User fields.
          if ((user!=null)) {
            _data.writeInt(1);
            user.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          _data.writeString(extra);
          _data.writeInt(((serviceWorking)?(1):(0)));
          // Flags 0 makes this a two-way call, so it blocks until the other side has written its
          // reply.
          boolean _status = mRemote.transact(Stub.TRANSACTION_onUserInfoUpdated, _data, _reply, 0);
          // transact returns false when the remote side did not handle the code; the call is then
          // replayed on the default implementation, if one was set, and the reply is not read.
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onUserInfoUpdated(user, extra, serviceWorking);
            return;
          }
          // Rethrows an exception the remote side recorded in the reply; after writeNoException it
          // returns quietly.
          _reply.readException();
        }
        finally {
          // Both parcels were taken from the pool by obtain and are handed back on every path,
          // including the early return and thrown exceptions.
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onUserEvent(int type, java.lang.String msg) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(type);
          _data.writeString(msg);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onUserEvent, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onUserEvent(type, msg);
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
       * Process-wide fallback shared by all Proxy instances; it is set through
       * Stub.setDefaultImpl.
       */
      public static com.calravo.imlib.IUserInfoCallback sDefaultImpl;
    }
    /**
     * Codes are offsets from FIRST_CALL_TRANSACTION in declaration order (+0, +1); both sides must
     * agree, so reordering the methods changes the codes used on the wire.
     */
    static final int TRANSACTION_onUserInfoUpdated = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_onUserEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    /**
     * Only the first non-null implementation is stored; later calls and null arguments return
     * false and leave the current fallback in place.
     */
    public static boolean setDefaultImpl(com.calravo.imlib.IUserInfoCallback impl) {
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static com.calravo.imlib.IUserInfoCallback getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  public void onUserInfoUpdated(com.calravo.imlib.core.db.autogen.User user, java.lang.String extra, boolean serviceWorking) throws android.os.RemoteException;
  public void onUserEvent(int type, java.lang.String msg) throws android.os.RemoteException;
}
