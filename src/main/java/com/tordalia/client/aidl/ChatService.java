/*
 * Declares the remote chat operations a bound client calls across a Binder: send a wrapped message
 * or plain text to a recipient, open a chat, and query connection state.
 */
package com.tordalia.client.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public interface ChatService
  extends IInterface
{
  public abstract void sendMessage(String paramString, MessageWrapper paramMessageWrapper)
    throws RemoteException;
  
  public abstract boolean isConnected()
    throws RemoteException;
  
  public abstract void openChat(String paramString)
    throws RemoteException;
  
  public abstract void sendText(String paramString1, String paramString2)
    throws RemoteException;
}
