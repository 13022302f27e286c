/*
 * Plain holder for one conversation row. ConversationDao.query fills it from a cursor and
 * ConversationDao.values turns it back into column values; each field maps to the column of the
 * same name.
 */
package sdk.xinleim.roomdata;

/** One conversation row per peer chatCid and owner (table conversation). */
public class ConversationData {
    /**
     * Row key set by ConversationDao.insert. It is 0 on a new object, which matches no stored row,
     * because SQLite autoincrement ids start at 1.
     */
    private long id;
    private String senderId;
    private String owenid;
    private String content;
    private String ext;
    private int type;
    /**
     * Sort key for an owner's list: ConversationDao returns higher values first.
     */
    private long time;
    /**
     * Stored and read back as given; nothing in the store counts messages, so callers keep it in
     * step.
     */
    private int unreadCount;
    private String hdType;
    /**
     * show, istop and ismysend are TEXT columns and come back as strings, unlike the 0/1 integer
     * flags of MessageContentData.
     */
    private String show;
    private String istop;
    private String ismysend;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getOwenid() {
        return owenid;
    }

    public void setOwenid(String owenid) {
        this.owenid = owenid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getHdType() {
        return hdType;
    }

    public void setHdType(String hdType) {
        this.hdType = hdType;
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public String getIstop() {
        return istop;
    }

    public void setIstop(String istop) {
        this.istop = istop;
    }

    public String getIsmysend() {
        return ismysend;
    }

    public void setIsmysend(String ismysend) {
        this.ismysend = ismysend;
    }
}
