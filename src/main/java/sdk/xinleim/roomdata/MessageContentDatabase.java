/*
 * Opens the message database file, which is separate from the conversation file, and creates its
 * single table on first use. It hands out one MessageContentDao bound to this helper. Because the
 * two stores are separate files, a message write and a conversation write never share one
 * transaction.
 */
package sdk.xinleim.roomdata;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Local store of chat messages, all owners in one table. */
public class MessageContentDatabase extends SQLiteOpenHelper {
    private final MessageContentDao messageConentDao = new MessageContentDao(this);

    public MessageContentDatabase(Context context) {
        super(context, "xinleim_message.db", null, 1);
    }

    public MessageContentDao getMessageConentDao() {
        return messageConentDao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // These column names must match the strings that MessageContentDao reads and writes.
        db.execSQL("CREATE TABLE message_content (id INTEGER PRIMARY KEY AUTOINCREMENT, msg_id TEXT, localmsgId TEXT,"
                + " messageType INTEGER, chatType TEXT, textContent TEXT, ext TEXT, mysend INTEGER, isread INTEGER,"
                + " senderId TEXT, fromid TEXT, owenid TEXT, time INTEGER, width INTEGER, height INTEGER, local_url TEXT,"
                + " file_url TEXT, thumbnail TEXT, duration INTEGER, sendStatus TEXT, langti TEXT, lauti TEXT, address TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
