/*
 * Service-side half of the chat service Binder interface. A concrete subclass supplies the four
 * operations, and onTransact decodes each incoming Parcel by transaction code, calls the matching
 * method and writes a no-exception header plus any result. asInterface lets a client get either
 * the local object itself or a ChatServiceProxy around a remote binder.
 */
package com.tordalia.client.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ChatServiceStub
  extends Binder
  implements ChatService
{
  public ChatServiceStub()
  {
    attachInterface(this, "com.tordalia.client.aidl.IXMPPChatService");
  }
  
  public static ChatService asInterface(IBinder obj)
  {
    if (obj == null) {
      return null;
    }
    // Returns the object directly when the caller lives in the same process, which skips Parcel
    // marshalling.
    IInterface iin = obj.queryLocalInterface("com.tordalia.client.aidl.IXMPPChatService");
    if ((iin != null) && ((iin instanceof ChatService))) {
      return (ChatService)iin;
    }
    return new ChatServiceProxy(obj);
  }
  
  @Override
  public IBinder asBinder()
  {
    return this;
  }
  
  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    switch (code)
    {
      // Answers the interface-descriptor query by writing the descriptor string.
      case 1598968902: 
        reply.writeString("com.tordalia.client.aidl.IXMPPChatService");
        return true;
      case 1: 
        // Rejects the call unless the Parcel starts with the same interface token the proxy wrote.
        data.enforceInterface("com.tordalia.client.aidl.IXMPPChatService");
        
        String _arg0_0 = data.readString();
        MessageWrapper _arg1_0;
        if (data.readInt() != 0) {
          _arg1_0 = MessageWrapper.CREATOR.createFromParcel(data);
        } else {
          _arg1_0 = null;
        }
        sendMessage(_arg0_0, _arg1_0);
        reply.writeNoException();
        return true;
      case 2: 
        data.enforceInterface("com.tordalia.client.aidl.IXMPPChatService");
        boolean _result = isConnected();
        reply.writeNoException();
        reply.writeInt(_result ? 1 : 0);
        return true;
      case 3: 
        data.enforceInterface("com.tordalia.client.aidl.IXMPPChatService");
        String _arg0_1 = data.readString();
        openChat(_arg0_1);
        reply.writeNoException();
        return true;
      case 4: 
        data.enforceInterface("com.tordalia.client.aidl.IXMPPChatService");
        
        String _arg0_2 = data.readString();
        String _arg1_1 = data.readString();
        sendText(_arg0_2, _arg1_1);
        reply.writeNoException();
        return true;
    }
    // Codes not handled above fall through to Binder's default handling.
    return super.onTransact(code, data, reply, flags);
  }
}
