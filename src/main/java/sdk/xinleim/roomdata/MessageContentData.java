/*
 * Plain holder for one message row. MessageContentDao.query fills it column by column and
 * MessageContentDao.values writes it back; each field maps to the column of the same name in the
 * table created by MessageContentDatabase.
 */
package sdk.xinleim.roomdata;

/** One chat message as stored locally (table message_content); fromid is always the peer's chatCid. */
public class MessageContentData {
    /**
     * Row key set by MessageContentDao.insert. Until then it is 0, and update or delete with this
     * object change no row.
     */
    private long id;
    /**
     * Compared as text in the lookups by server id. A row where it is null never matches an
     * equality lookup.
     */
    private String msg_id;
    private String localmsgId;
    private int messageType;
    private String chatType;
    private String textContent;
    private String ext;
    /**
     * Stored as 1 or 0; getMyMessageByMsgId only returns rows where it is true.
     */
    private boolean mysend;
    /**
     * The DAO reads and writes it through isIsread and setIsread and stores it as 1 or 0.
     */
    public boolean isread;
    private String senderId;
    /**
     * The DAO's chat and by-server-id queries select on this together with owenid.
     */
    private String fromid;
    private String owenid;
    /**
     * Orders a chat: rows come back oldest first, and ties keep insert order.
     */
    private long time;
    /**
     * width, height and duration are 0 unless set, and are stored as given.
     */
    private int width;
    private int height;
    private String local_url;
    private String file_url;
    private String thumbnail;
    private long duration;
    /**
     * Kept as free text; no code here checks its value.
     */
    private String sendStatus;
    /**
     * langti, lauti and address are stored and read back as text with no conversion.
     */
    private String langti;
    private String lauti;
    private String address;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public String getLocalmsgId() {
        return localmsgId;
    }

    public void setLocalmsgId(String localmsgId) {
        this.localmsgId = localmsgId;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getChatType() {
        return chatType;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public boolean isMysend() {
        return mysend;
    }

    public void setMysend(boolean mysend) {
        this.mysend = mysend;
    }

    public boolean isIsread() {
        return isread;
    }

    public void setIsread(boolean isread) {
        this.isread = isread;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getFromid() {
        return fromid;
    }

    public void setFromid(String fromid) {
        this.fromid = fromid;
    }

    public String getOwenid() {
        return owenid;
    }

    public void setOwenid(String owenid) {
        this.owenid = owenid;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getLocal_url() {
        return local_url;
    }

    public void setLocal_url(String local_url) {
        this.local_url = local_url;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(String sendStatus) {
        this.sendStatus = sendStatus;
    }

    public String getLangti() {
        return langti;
    }

    public void setLangti(String langti) {
        this.langti = langti;
    }

    public String getLauti() {
        return lauti;
    }

    public void setLauti(String lauti) {
        this.lauti = lauti;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
