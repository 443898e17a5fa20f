/*
 * This file is auto-generated.  DO NOT MODIFY.
 */
package com.calravo.imlib;
/**
 * Binder callback interface with two outcomes, a loaded conversation list or an error code with a
 * reason. A receiving process subclasses Stub and implements both methods, and a sending process
 * wraps the received IBinder with Stub.asInterface and calls them as if they were local.
 */
public interface ILoadConversationCallback extends android.os.IInterface
{
  /** Default implementation for ILoadConversationCallback. */
  public static class Default implements com.calravo.imlib.ILoadConversationCallback
  {
    /**
     * Each Default method ignores its arguments, so an instance given to Stub.setDefaultImpl
     * quietly absorbs calls that the receiving side did not handle.
     */
    @Override public void onConversationsLoaded(java.util.List<com.calravo.imlib.core.db.autogen.Conversation> conversations) throws android.os.RemoteException
    {
    }
    @Override public void onError(int errorCode, java.lang.String reason) throws android.os.RemoteException
    {
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.calravo.imlib.ILoadConversationCallback
  {
    /**
     * The same string is the token every Proxy call writes first and the key under which the
     * constructor registers this object, so both processes must use it unchanged.
     */
    private static final java.lang.String DESCRIPTOR = "com.calravo.imlib.ILoadConversationCallback";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Registering here makes queryLocalInterface on this Binder return the object itself, which
      // is how asInterface recognises a caller in the same process.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.calravo.imlib.ILoadConversationCallback interface,
     * generating a proxy if needed.
     */
    public static com.calravo.imlib.ILoadConversationCallback asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      // In the same process the registered Stub comes back directly, so calls run as plain Java
      // calls on the caller's thread without any Parcel.
      if (((iin!=null)&&(iin instanceof com.calravo.imlib.ILoadConversationCallback))) {
        return ((com.calravo.imlib.ILoadConversationCallback)iin);
      }
      return new com.calravo.imlib.ILoadConversationCallback.Stub.Proxy(obj);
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
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_onConversationsLoaded:
        {
          // enforceInterface checks the token the Proxy wrote with writeInterfaceToken and throws
          // SecurityException when it does not match this descriptor.
          data.enforceInterface(descriptor);
          java.util.List<com.calravo.imlib.core.db.autogen.Conversation> _arg0;
          // createTypedArrayList rebuilds each element with Conversation.CREATOR. A null list
          // written by writeTypedList arrives as null, so implementations must accept a null
          // argument.
          _arg0 = data.createTypedArrayList(com.calravo.imlib.core.db.autogen.Conversation.CREATOR);
          this.onConversationsLoaded(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onError:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          java.lang.String _arg1;
          _arg1 = data.readString();
          this.onError(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        default:
        {
          // Codes not listed here go to Binder.onTransact, which answers the system codes it knows
          // and returns false for the rest.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.calravo.imlib.ILoadConversationCallback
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
      @Override public void onConversationsLoaded(java.util.List<com.calravo.imlib.core.db.autogen.Conversation> conversations) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeTypedList(conversations);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onConversationsLoaded, _data, _reply, 0);
          // transact returns false when the receiving side did not handle this code. The call then
          // goes to the default implementation if one is set, and the reply is never read.
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onConversationsLoaded(conversations);
            return;
          }
          // readException rethrows on this thread an exception the receiving side wrote into the
          // reply, such as a SecurityException from enforceInterface.
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onError(int errorCode, java.lang.String reason) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(errorCode);
          _data.writeString(reason);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onError, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onError(errorCode, reason);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      public static com.calravo.imlib.ILoadConversationCallback sDefaultImpl;
    }
    /**
     * Codes are FIRST_CALL_TRANSACTION plus the method's position, so both processes must list the
     * methods in the same order or calls land in the wrong case.
     */
    static final int TRANSACTION_onConversationsLoaded = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_onError = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    public static boolean setDefaultImpl(com.calravo.imlib.ILoadConversationCallback impl) {
      // Only the first non-null implementation is kept. Later calls, and calls with null, return
      // false and leave the slot unchanged.
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static com.calravo.imlib.ILoadConversationCallback getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  public void onConversationsLoaded(java.util.List<com.calravo.imlib.core.db.autogen.Conversation> conversations) throws android.os.RemoteException;
  public void onError(int errorCode, java.lang.String reason) throws android.os.RemoteException;
}
