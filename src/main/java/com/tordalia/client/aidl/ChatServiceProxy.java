/*
 * Client-side half of the chat service Binder interface. Each call packs the interface token and
 * its arguments into a pooled Parcel, sends it to the remote object with a fixed transaction code,
 * and unpacks the reply. Codes 1 to 4 map to sendMessage, isConnected, openChat and sendText, and
 * they must match the switch in ChatServiceStub.onTransact. The argument order written here must
 * also equal the order read there.
 */
package com.tordalia.client.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class ChatServiceProxy
  implements ChatService
{
  /**
   * Binder of the service process; each call is a transact on it with flags 0, so the caller
   * blocks until the reply arrives.
   */
  private IBinder remote;
  
  ChatServiceProxy(IBinder remote)
  {
    this.remote = remote;
  }
  
  @Override
  public void sendMessage(String recipient, MessageWrapper message)
    throws RemoteException
  {
    Parcel _data = Parcel.obtain();
    Parcel _reply = Parcel.obtain();
    try
    {
      _data.writeInterfaceToken("com.tordalia.client.aidl.IXMPPChatService");
      _data.writeString(recipient);
      // A 1 or 0 marker precedes the message so the receiving side knows whether to rebuild a
      // MessageWrapper or pass null.
      if (message != null)
      {
        _data.writeInt(1);
        message.writeToParcel(_data, 0);
      }
      else
      {
        _data.writeInt(0);
      }
      this.remote.transact(1, _data, _reply, 0);
      // Rethrows on this side any exception the service wrote into the reply.
      _reply.readException();
    }
    finally
    {
      _reply.recycle();
      _data.recycle();
    }
  }
  
  @Override
  public IBinder asBinder()
  {
    return this.remote;
  }
  
  @Override
  public boolean isConnected()
    throws RemoteException
  {
    Parcel _data = Parcel.obtain();
    Parcel _reply = Parcel.obtain();
    boolean _result = false;
    try
    {
      _data.writeInterfaceToken("com.tordalia.client.aidl.IXMPPChatService");
      this.remote.transact(2, _data, _reply, 0);
      _reply.readException();
      // The service writes the boolean as an int, so any non-zero value is true.
      _result = 0 != _reply.readInt();
    }
    finally
    {
      _reply.recycle();
      _data.recycle();
    }
    return _result;
  }
  
  @Override
  public void openChat(String recipient)
    throws RemoteException
  {
    Parcel _data = Parcel.obtain();
    Parcel _reply = Parcel.obtain();
    try
    {
      _data.writeInterfaceToken("com.tordalia.client.aidl.IXMPPChatService");
      _data.writeString(recipient);
      this.remote.transact(3, _data, _reply, 0);
      _reply.readException();
    }
    finally
    {
      _reply.recycle();
      _data.recycle();
    }
  }
  
  @Override
  public void sendText(String recipient, String text)
    throws RemoteException
  {
    Parcel _data = Parcel.obtain();
    Parcel _reply = Parcel.obtain();
    try
    {
      _data.writeInterfaceToken("com.tordalia.client.aidl.IXMPPChatService");
      _data.writeString(recipient);
      _data.writeString(text);
      this.remote.transact(4, _data, _reply, 0);
      _reply.readException();
    }
    finally
    {
      _reply.recycle();
      _data.recycle();
    }
  }
}
