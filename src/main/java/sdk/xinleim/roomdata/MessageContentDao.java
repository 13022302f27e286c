/*
 * Reads and writes rows of the message_content table through the helper given by
 * MessageContentDatabase. Every lookup goes through query, which orders rows by time and then id
 * and maps each cursor row to a new MessageContentData. The single-row lookups take the first row
 * of that list through first. Writes build their columns through values and match rows by the id
 * set on insert; the list delete groups its single-row deletes in one transaction.
 */
package sdk.xinleim.roomdata;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/** Message queries; rows are matched by id for update and delete. */
public class MessageContentDao {
    private final SQLiteOpenHelper helper;

    MessageContentDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public void insert(MessageContentData m) {
        // Copies the assigned row id, or -1 on failure, onto the message so that later update and
        // delete find the row.
        m.setId(helper.getWritableDatabase().insert("message_content", null, values(m)));
    }

    public void update(MessageContentData m) {
        helper.getWritableDatabase().update("message_content", values(m), "id=?", new String[]{String.valueOf(m.getId())});
    }

    public void delete(MessageContentData m) {
        helper.getWritableDatabase().delete("message_content", "id=?", new String[]{String.valueOf(m.getId())});
    }

    /**
     * All rows are deleted or none are. Each delete(m) gets the same open database from the
     * helper, so it runs inside this transaction. An exception before setTransactionSuccessful
     * makes endTransaction roll everything back, and an empty list just commits an empty
     * transaction.
     */
    public void delete(List<MessageContentData> list) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (MessageContentData m : list) delete(m);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** One message of the chat with fromid by its server id, or null. */
    public MessageContentData getMessageByMsgId(String fromid, String owenid, String msgId) {
        // Any null argument returns null without querying, because a null selection argument
        // cannot be bound.
        if (fromid == null || owenid == null || msgId == null) return null;
        return first(query("fromid=? AND owenid=? AND msg_id=?", new String[]{fromid, owenid, msgId}));
    }

    /** The chat with fromid, oldest first. */
    public List<MessageContentData> getMessageByChatUserId(String fromid, String owenid) {
        if (fromid == null || owenid == null) return new ArrayList<>();
        return query("fromid=? AND owenid=?", new String[]{fromid, owenid});
    }

    /** A message of the owner by its local id, or null. */
    public MessageContentData getMessageByLocalId(String owenid, String localmsgId) {
        if (owenid == null || localmsgId == null) return null;
        // If several rows share this local id, first picks the one with the earliest time.
        return first(query("owenid=? AND localmsgId=?", new String[]{owenid, localmsgId}));
    }

    /** A message the owner sent, by its server id, or null. */
    public MessageContentData getMyMessageByMsgId(String owenid, String msgId) {
        if (owenid == null || msgId == null) return null;
        // values stores mysend as 1 or 0, so comparing with 1 selects only messages the owner
        // sent.
        return first(query("owenid=? AND msg_id=? AND mysend=1", new String[]{owenid, msgId}));
    }

    private static MessageContentData first(List<MessageContentData> list) {
        // An empty result gives null, so callers must check before using it.
        return list.isEmpty() ? null : list.get(0);
    }

    private List<MessageContentData> query(String where, String[] args) {
        List<MessageContentData> list = new ArrayList<>();
        // Ascending time and then id gives chat order: two messages with the same time keep their
        // insert order. The try block closes the cursor when it ends.
        try (Cursor cu = helper.getReadableDatabase().query("message_content", null, where, args, null, null, "time, id")) {
            while (cu.moveToNext()) {
                MessageContentData m = new MessageContentData();
                m.setId(cu.getLong(cu.getColumnIndexOrThrow("id")));
                m.setMsg_id(cu.getString(cu.getColumnIndexOrThrow("msg_id")));
                m.setLocalmsgId(cu.getString(cu.getColumnIndexOrThrow("localmsgId")));
                m.setMessageType(cu.getInt(cu.getColumnIndexOrThrow("messageType")));
                m.setChatType(cu.getString(cu.getColumnIndexOrThrow("chatType")));
                m.setTextContent(cu.getString(cu.getColumnIndexOrThrow("textContent")));
                m.setExt(cu.getString(cu.getColumnIndexOrThrow("ext")));
                // The stored integer is read back as a boolean, and any non-zero value counts as
                // true.
                m.setMysend(cu.getInt(cu.getColumnIndexOrThrow("mysend")) != 0);
                m.setIsread(cu.getInt(cu.getColumnIndexOrThrow("isread")) != 0);
                m.setSenderId(cu.getString(cu.getColumnIndexOrThrow("senderId")));
                m.setFromid(cu.getString(cu.getColumnIndexOrThrow("fromid")));
                m.setOwenid(cu.getString(cu.getColumnIndexOrThrow("owenid")));
                m.setTime(cu.getLong(cu.getColumnIndexOrThrow("time")));
                m.setWidth(cu.getInt(cu.getColumnIndexOrThrow("width")));
                m.setHeight(cu.getInt(cu.getColumnIndexOrThrow("height")));
                m.setLocal_url(cu.getString(cu.getColumnIndexOrThrow("local_url")));
                m.setFile_url(cu.getString(cu.getColumnIndexOrThrow("file_url")));
                m.setThumbnail(cu.getString(cu.getColumnIndexOrThrow("thumbnail")));
                m.setDuration(cu.getLong(cu.getColumnIndexOrThrow("duration")));
                m.setSendStatus(cu.getString(cu.getColumnIndexOrThrow("sendStatus")));
                m.setLangti(cu.getString(cu.getColumnIndexOrThrow("langti")));
                m.setLauti(cu.getString(cu.getColumnIndexOrThrow("lauti")));
                m.setAddress(cu.getString(cu.getColumnIndexOrThrow("address")));
                list.add(m);
            }
        }
        return list;
    }

    /**
     * Leaves id out, so insert gets a fresh key and update never moves a row. Booleans become 1 or
     * 0, the form that query and the mysend=1 lookup expect.
     */
    private static ContentValues values(MessageContentData m) {
        ContentValues v = new ContentValues();
        v.put("msg_id", m.getMsg_id());
        v.put("localmsgId", m.getLocalmsgId());
        v.put("messageType", m.getMessageType());
        v.put("chatType", m.getChatType());
        v.put("textContent", m.getTextContent());
        v.put("ext", m.getExt());
        v.put("mysend", m.isMysend() ? 1 : 0);
        v.put("isread", m.isIsread() ? 1 : 0);
        v.put("senderId", m.getSenderId());
        v.put("fromid", m.getFromid());
        v.put("owenid", m.getOwenid());
        v.put("time", m.getTime());
        v.put("width", m.getWidth());
        v.put("height", m.getHeight());
        v.put("local_url", m.getLocal_url());
        v.put("file_url", m.getFile_url());
        v.put("thumbnail", m.getThumbnail());
        v.put("duration", m.getDuration());
        v.put("sendStatus", m.getSendStatus());
        v.put("langti", m.getLangti());
        v.put("lauti", m.getLauti());
        v.put("address", m.getAddress());
        return v;
    }
}
