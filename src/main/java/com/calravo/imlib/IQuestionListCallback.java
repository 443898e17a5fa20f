/*
 * This file is auto-generated.  DO NOT MODIFY.
 */
package com.calravo.imlib;
/**
 * Binder callback interface delivering either a QuestionListBean or an error code with a reason. A
 * receiving process subclasses Stub, and a sending process wraps the received IBinder with
 * Stub.asInterface to call it.
 */
public interface IQuestionListCallback extends android.os.IInterface
{
  /** Default implementation for IQuestionListCallback. */
  public static class Default implements com.calravo.imlib.IQuestionListCallback
  {
    /**
     * Default ignores every call, so as a default implementation it drops what the receiving side
     * could not handle.
     */
    @Override public void onQuestionsLoaded(com.calravo.imlib.core.bean.QuestionListBean questionListBean) throws android.os.RemoteException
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
  public static abstract class Stub extends android.os.Binder implements com.calravo.imlib.IQuestionListCallback
  {
    private static final java.lang.String DESCRIPTOR = "com.calravo.imlib.IQuestionListCallback";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Registering under the descriptor lets asInterface find this object through
      // queryLocalInterface and call it directly within one process.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.calravo.imlib.IQuestionListCallback interface,
     * generating a proxy if needed.
     */
    public static com.calravo.imlib.IQuestionListCallback asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.calravo.imlib.IQuestionListCallback))) {
        return ((com.calravo.imlib.IQuestionListCallback)iin);
      }
      // A binder whose local interface is absent or of another type is wrapped in a new Proxy.
      return new com.calravo.imlib.IQuestionListCallback.Stub.Proxy(obj);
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
        case TRANSACTION_onQuestionsLoaded:
        {
          // Throws SecurityException when the leading token is not this descriptor, before any
          // argument is read.
          data.enforceInterface(descriptor);
          com.calravo.imlib.core.bean.QuestionListBean _arg0;
          // The leading int tells whether a bean follows. The Proxy writes 0 for null and 1 before
          // writeToParcel, so 0 gives null here and any other value rebuilds the bean with
          // CREATOR.
          if ((0!=data.readInt())) {
            // createFromParcel must read exactly what writeToParcel wrote, since those two define
            // the bean's layout in the parcel.
            _arg0 = com.calravo.imlib.core.bean.QuestionListBean.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          this.onQuestionsLoaded(_arg0);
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
          // Unlisted codes go to Binder.onTransact, which returns false for codes it does not
          // handle.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.calravo.imlib.IQuestionListCallback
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
      @Override public void onQuestionsLoaded(com.calravo.imlib.core.bean.QuestionListBean questionListBean) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Example: a null bean sends only the int 0, while a non-null bean sends 1 followed by
          // its own fields.
          if ((questionListBean!=null)) {
            _data.writeInt(1);
            // Flags 0 mean the bean is written as a call argument, not as a return value.
            questionListBean.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_onQuestionsLoaded, _data, _reply, 0);
          // When the receiving side did not handle this code, the call is replayed on the default
          // implementation if set, and the reply is not read.
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onQuestionsLoaded(questionListBean);
            return;
          }
          // Rethrows here an exception the receiving side wrote into the reply.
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
      /**
       * Shared by all Proxy instances of this interface; null until setDefaultImpl stores the
       * first non-null implementation.
       */
      public static com.calravo.imlib.IQuestionListCallback sDefaultImpl;
    }
    /**
     * Codes follow method position from FIRST_CALL_TRANSACTION and must match between the two
     * processes.
     */
    static final int TRANSACTION_onQuestionsLoaded = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_onError = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    public static boolean setDefaultImpl(com.calravo.imlib.IQuestionListCallback impl) {
      // A second call, or a null argument, returns false and keeps the stored implementation.
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static com.calravo.imlib.IQuestionListCallback getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  public void onQuestionsLoaded(com.calravo.imlib.core.bean.QuestionListBean questionListBean) throws android.os.RemoteException;
  public void onError(int errorCode, java.lang.String reason) throws android.os.RemoteException;
}
