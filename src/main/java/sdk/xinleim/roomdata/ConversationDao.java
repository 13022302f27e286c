/*
 * Reads and writes rows of the conversation table through the helper that ConversationDatabase
 * passes in. Every read goes through query, which turns each cursor row into a new
 * ConversationData. Every write goes through values. Both must use the same column names as the
 * table created in ConversationDatabase. Update and delete find their row by the id that insert
 * stored on the object, so they only reach rows that were inserted or read back.
 */
package sdk.xinleim.roomdata;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/** Conversation queries; rows are matched by id for update and delete. */
public class ConversationDao {
    private final SQLiteOpenHelper helper;

    /**
     * Package-private, so only the database class builds one; it passes itself, so the DAO opens
     * whatever database that helper opens.
     */
    ConversationDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    /** All conversations of one owner, newest first. */
    public List<ConversationData> getConversation(String owenid) {
        // A null owner gives an empty list instead of being bound, because Android will not bind a
        // null selection argument.
        if (owenid == null) return new ArrayList<>();
        return query("owenid=?", new String[]{owenid});
    }

    /** The conversation with one peer (a list of at most one row in practice). */
    public List<ConversationData> getConverstaionByFromId(String senderId, String owenid) {
        if (senderId == null || owenid == null) return new ArrayList<>();
        return query("senderId=? AND owenid=?", new String[]{senderId, owenid});
    }

    public void insert(ConversationData c) {
        // Stores the new row id on the object, or -1 if the insert failed; update and delete later
        // match on this id.
        c.setId(helper.getWritableDatabase().insert("conversation", null, values(c)));
    }

    public void update(ConversationData c) {
        helper.getWritableDatabase().update("conversation", values(c), "id=?", new String[]{String.valueOf(c.getId())});
    }

    public void delete(ConversationData c) {
        helper.getWritableDatabase().delete("conversation", "id=?", new String[]{String.valueOf(c.getId())});
    }

    private List<ConversationData> query(String where, String[] args) {
        List<ConversationData> list = new ArrayList<>();
        // Rows with the same time fall back to id, so the later-inserted row comes first. The try
        // block closes the cursor even if getColumnIndexOrThrow throws on a missing column.
        try (Cursor cu = helper.getReadableDatabase().query("conversation", null, where, args, null, null, "time DESC, id DESC")) {
            while (cu.moveToNext()) {
                ConversationData c = new ConversationData();
                c.setId(cu.getLong(cu.getColumnIndexOrThrow("id")));
                c.setSenderId(cu.getString(cu.getColumnIndexOrThrow("senderId")));
                c.setOwenid(cu.getString(cu.getColumnIndexOrThrow("owenid")));
                c.setContent(cu.getString(cu.getColumnIndexOrThrow("content")));
                c.setExt(cu.getString(cu.getColumnIndexOrThrow("ext")));
                c.setType(cu.getInt(cu.getColumnIndexOrThrow("type")));
                c.setTime(cu.getLong(cu.getColumnIndexOrThrow("time")));
                c.setUnreadCount(cu.getInt(cu.getColumnIndexOrThrow("unreadCount")));
                c.setHdType(cu.getString(cu.getColumnIndexOrThrow("hdType")));
                c.setShow(cu.getString(cu.getColumnIndexOrThrow("show")));
                c.setIstop(cu.getString(cu.getColumnIndexOrThrow("istop")));
                c.setIsmysend(cu.getString(cu.getColumnIndexOrThrow("ismysend")));
                list.add(c);
            }
        }
        return list;
    }

    /**
     * Leaves id out, so insert lets SQLite assign it and update never changes it.
     */
    private static ContentValues values(ConversationData c) {
        ContentValues v = new ContentValues();
        v.put("senderId", c.getSenderId());
        v.put("owenid", c.getOwenid());
        v.put("content", c.getContent());
        v.put("ext", c.getExt());
        v.put("type", c.getType());
        v.put("time", c.getTime());
        v.put("unreadCount", c.getUnreadCount());
        v.put("hdType", c.getHdType());
        v.put("show", c.getShow());
        v.put("istop", c.getIstop());
        v.put("ismysend", c.getIsmysend());
        return v;
    }
}
