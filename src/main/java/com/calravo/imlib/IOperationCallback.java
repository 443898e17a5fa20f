/*
 * This file is auto-generated.  DO NOT MODIFY.
 */
package com.calravo.imlib;
/**
 * Binder callback interface for an operation's progress. A receiving process subclasses Stub and
 * implements onUpdate, onComplete, onProgress and onError, and a sending process wraps the
 * received IBinder with Stub.asInterface to call them across processes.
 */
public interface IOperationCallback extends android.os.IInterface
{
  /** Default implementation for IOperationCallback. */
  public static class Default implements com.calravo.imlib.IOperationCallback
  {
    /**
     * Default's methods do nothing, so as a default implementation it quietly drops calls the
     * receiving side did not handle.
     */
    @Override public void onUpdate(int flag, long value, boolean status, float ratio, double amount, java.lang.String text) throws android.os.RemoteException
    {
    }
    @Override public void onComplete() throws android.os.RemoteException
    {
    }
    @Override public void onProgress(int progress) throws android.os.RemoteException
    {
    }
    @Override public void onError(int errorCode, java.lang.String errorMessage) throws android.os.RemoteException
    {
    }
    @Override
    public android.os.IBinder asBinder() {
      // A Default has no Binder, so asBinder returns null and the object cannot be sent to another
      // process.
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.calravo.imlib.IOperationCallback
  {
    /**
     * The descriptor is written as the first token of every call and checked by enforceInterface
     * on arrival, so both processes must use the same string.
     */
    private static final java.lang.String DESCRIPTOR = "com.calravo.imlib.IOperationCallback";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // attachInterface lets queryLocalInterface return this object, which asInterface uses to
      // skip marshalling when caller and Stub share a process.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.calravo.imlib.IOperationCallback interface,
     * generating a proxy if needed.
     */
    public static com.calravo.imlib.IOperationCallback asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.calravo.imlib.IOperationCallback))) {
        return ((com.calravo.imlib.IOperationCallback)iin);
      }
      return new com.calravo.imlib.IOperationCallback.Stub.Proxy(obj);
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
          // The INTERFACE_TRANSACTION request is answered with the descriptor alone, without
          // enforceInterface.
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_onUpdate:
        {
          // The six arguments are read in exactly the order the Proxy wrote them: int, long, int
          // for the boolean, float, double, then string. Parcel data is untyped, so reading out of
          // order would yield wrong values.
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          long _arg1;
          _arg1 = data.readLong();
          boolean _arg2;
          // Any non-zero int reads as true. The Proxy writes only 1 or 0, so true survives the
          // trip as 1 and false as 0.
          _arg2 = (0!=data.readInt());
          float _arg3;
          _arg3 = data.readFloat();
          double _arg4;
          _arg4 = data.readDouble();
          java.lang.String _arg5;
          _arg5 = data.readString();
          this.onUpdate(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onComplete:
        {
          // onComplete carries no arguments, so after the token check the call goes straight to
          // the implementation.
          data.enforceInterface(descriptor);
          this.onComplete();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onProgress:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.onProgress(_arg0);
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
          // Unknown codes fall through to Binder.onTransact, which returns false for codes it does
          // not handle. The Proxy reacts to false by trying the default implementation.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.calravo.imlib.IOperationCallback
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
      @Override public void onUpdate(int flag, long value, boolean status, float ratio, double amount, java.lang.String text) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(flag);
          _data.writeLong(value);
          _data.writeInt(((status)?(1):(0)));
          _data.writeFloat(ratio);
          _data.writeDouble(amount);
          _data.writeString(text);
          // Flags 0 make the call synchronous: the thread waits until the receiving side's
          // onUpdate returns and its reply is back.
          boolean _status = mRemote.transact(Stub.TRANSACTION_onUpdate, _data, _reply, 0);
          // A false result means the receiving side had no case for this code. The call is then
          // replayed on the default implementation, if one is set, with the original arguments,
          // and the reply is skipped.
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onUpdate(flag, value, status, ratio, amount, text);
            return;
          }
          // readException either consumes the success marker from writeNoException or rethrows the
          // exception the receiving side wrote.
          _reply.readException();
        }
        finally {
          // Recycling in finally returns both parcels to the pool on every path, including the
          // early return and a RemoteException from transact.
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onComplete() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onComplete, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onComplete();
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onProgress(int progress) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // progress is sent as a plain int, and neither side checks its range.
          _data.writeInt(progress);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onProgress, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onProgress(progress);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onError(int errorCode, java.lang.String errorMessage) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(errorCode);
          _data.writeString(errorMessage);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onError, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onError(errorCode, errorMessage);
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
       * Static slot shared by every Proxy of this interface and read through getDefaultImpl. It
       * stays null until setDefaultImpl succeeds.
       */
      public static com.calravo.imlib.IOperationCallback sDefaultImpl;
    }
    /**
     * Each code is FIRST_CALL_TRANSACTION plus the method's position: onUpdate +0, onComplete +1,
     * onProgress +2, onError +3. Both sides must agree, so adding methods only at the end keeps
     * existing codes valid.
     */
    static final int TRANSACTION_onUpdate = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_onComplete = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_onProgress = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_onError = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    public static boolean setDefaultImpl(com.calravo.imlib.IOperationCallback impl) {
      // Set-once: the first non-null implementation wins and returns true. Any later call or null
      // argument returns false and changes nothing.
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static com.calravo.imlib.IOperationCallback getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  public void onUpdate(int flag, long value, boolean status, float ratio, double amount, java.lang.String text) throws android.os.RemoteException;
  public void onComplete() throws android.os.RemoteException;
  public void onProgress(int progress) throws android.os.RemoteException;
  public void onError(int errorCode, java.lang.String errorMessage) throws android.os.RemoteException;
}
