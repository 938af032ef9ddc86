/*
 * Parcelable carrier for a chat message's sender text, recipient details and file attachment
 * fields. It is passed across the chat service Binder and turned into a Smack chat Message by
 * createMessage. The Parcel constructor and writeToParcel read and write the nine strings in one
 * fixed order, so adding a field means changing both in step.
 */
package com.tordalia.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.receipts.DeliveryReceiptRequest;

public class MessageWrapper
  implements Parcelable
{
  /**
   * Creator the stub uses to rebuild an instance from an incoming Parcel.
   */
  public static final Parcelable.Creator<MessageWrapper> CREATOR = new MessageWrapperCreator();
  private String sender;
  private String recipient;
  private String recipientName;
  private String fileName;
  private String fileSize;
  private String fileTime;
  private String fileUrl;
  private String thumbnailUrl;
  private String mimeType;
  
  public MessageWrapper() {}
  
  public MessageWrapper(Parcel in)
  {
    this.sender = in.readString();
    this.recipient = in.readString();
    this.recipientName = in.readString();
    
    this.fileName = in.readString();
    this.fileSize = in.readString();
    this.fileTime = in.readString();
    this.fileUrl = in.readString();
    this.thumbnailUrl = in.readString();
    this.mimeType = in.readString();
  }
  
  public String getSender()
  {
    return this.sender;
  }
  
  public void setSender(String sender)
  {
    this.sender = sender;
  }
  
  public String getRecipient()
  {
    return this.recipient;
  }
  
  public void setRecipient(String recipient)
  {
    this.recipient = recipient;
  }
  
  public String getRecipientName()
  {
    return this.recipientName;
  }
  
  public void setRecipientName(String recipientName)
  {
    this.recipientName = recipientName;
  }
  
  public String getFileName()
  {
    return this.fileName;
  }
  
  public void setFileName(String fileName)
  {
    this.fileName = fileName;
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  public String getFileSize()
  {
    return this.fileSize;
  }
  
  public void setFileSize(String fileSize)
  {
    this.fileSize = fileSize;
  }
  
  public String getFileTime()
  {
    return this.fileTime;
  }
  
  public void setFileTime(String fileTime)
  {
    this.fileTime = fileTime;
  }
  
  public String getFileUrl()
  {
    return this.fileUrl;
  }
  
  public void setFileUrl(String fileUrl)
  {
    this.fileUrl = fileUrl;
  }
  
  public void setThumbnailUrl(String thumbnailUrl)
  {
    this.thumbnailUrl = thumbnailUrl;
  }
  
  /**
   * Stores the converted MIME type, not the raw extension; a null argument throws
   * NullPointerException in toMimeType.
   */
  public void setMimeType(String mimeType)
  {
    this.mimeType = toMimeType(mimeType);
  }
  
  public Message createMessage(String recipient)
  {
    Message message = new Message(recipient);
    message.setType(Message.Type.chat);
    // The recipient properties are sent only when a recipient is set; a recipientName on its own
    // is dropped.
    if (!TextUtils.isEmpty(this.recipient))
    {
    
      message.setProperty("recipientName", this.recipientName);
      message.setProperty("recipient", this.recipient);
    }
    // Likewise, the four file properties are added only with a non-empty fileUrl, and mimeType
    // only with a non-empty thumbnailUrl.
    if (!TextUtils.isEmpty(this.fileUrl))
    {
      message.setProperty("fileUrl", this.fileUrl);
      message.setProperty("fileName", this.fileName);
      message.setProperty("fileSize", this.fileSize);
      message.setProperty("fileTime", this.fileTime);
    }
    if (!TextUtils.isEmpty(this.thumbnailUrl))
    {
      message.setProperty("thumbnailUrl", this.thumbnailUrl);
      message.setProperty("mimeType", this.mimeType);
    }
    // The body carries the sender field; OfflineFileUploadTask, for one, puts a file type name
    // there.
    message.setBody(this.sender);
  
    // Attaches a delivery receipt request so the recipient's client is asked to acknowledge the
    // message.
    DeliveryReceiptRequest chatState = new DeliveryReceiptRequest();
    message.addExtension(chatState);
    
    
    return message;
  }
  
  /**
   * Prefixes audio/ for the extensions amr, wav, wma and mp3 in any case, and image/ for
   * everything else, keeping the extension as given: "MP3" gives "audio/MP3" and "jpg" gives
   * "image/jpg".
   */
  public String toMimeType(String type)
  {
    StringBuffer buf = new StringBuffer();
    if ((type.equalsIgnoreCase("amr")) || (type.equalsIgnoreCase("wav")) || (type.equalsIgnoreCase("wma")) || (type.equalsIgnoreCase("mp3")))
    {
      buf.append("audio/");
    }
    else
    {
    
      buf.append("image/");
    }
    buf.append(type);
    
    return buf.toString();
  }
  
  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeString(this.sender);
    dest.writeString(this.recipient);
    dest.writeString(this.recipientName);
    
    dest.writeString(this.fileName);
    dest.writeString(this.fileSize);
    dest.writeString(this.fileTime);
    dest.writeString(this.fileUrl);
    dest.writeString(this.thumbnailUrl);
    dest.writeString(this.mimeType);
  }
}
