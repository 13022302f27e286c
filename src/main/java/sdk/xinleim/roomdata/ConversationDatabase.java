/*
 * Opens the conversation database file and creates its single table on first use. It hands out one
 * ConversationDao bound to this helper.
 */
package sdk.xinleim.roomdata;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Local store of conversations, all owners in one table. */
public class ConversationDatabase extends SQLiteOpenHelper {
    /**
     * Built during construction with this helper; no database is opened until the DAO first asks
     * for one.
     */
    private final ConversationDao conversationDao = new ConversationDao(this);

    public ConversationDatabase(Context context) {
        super(context, "xinleim_conversation.db", null, 1);
    }

    public ConversationDao getConversationDao() {
        return conversationDao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // These column names must match the strings that ConversationDao reads and writes.
        db.execSQL("CREATE TABLE conversation (id INTEGER PRIMARY KEY AUTOINCREMENT, senderId TEXT, owenid TEXT,"
                + " content TEXT, ext TEXT, type INTEGER, time INTEGER, unreadCount INTEGER, hdType TEXT, show TEXT,"
                + " istop TEXT, ismysend TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
