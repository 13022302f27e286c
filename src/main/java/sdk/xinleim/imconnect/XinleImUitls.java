/*
 * Wraps one IMSClientBootstrap per user and translates between app calls and JSON frames. An
 * outgoing message is first stored as a SENDING row with a local id and reported to the caller,
 * then written on one sender thread. An "ack" frame with that local id marks the row SUCCESS, and
 * a failed write marks it FAIL. Incoming frames are handled on the main looper: each is stored
 * with its peer's conversation row and then passed to the listener. Media takes two steps: a
 * pre-send call stores the row, and a second call with the same local id sends it after the
 * upload.
 */
package sdk.xinleim.imconnect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.freddy.im.protobuf.Probufxinleimmessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import sdk.xinleim.bean.OfflineSingleMessageBean;
import sdk.xinleim.im.IMSClientBootstrap;
import sdk.xinleim.netutil.OnReviceveMessageLister;
import sdk.xinleim.netutil.OnSendMessageSucessLister;
import sdk.xinleim.roomdata.ConversationDao;
import sdk.xinleim.roomdata.ConversationData;
import sdk.xinleim.roomdata.ConversationDatabase;
import sdk.xinleim.roomdata.MessageContentDao;
import sdk.xinleim.roomdata.MessageContentData;
import sdk.xinleim.roomdata.MessageContentDatabase;

/**
 * The IM client of one logged-in user: connects to the IM server named by the system property
 * "temper.im" (host:port), stores every message and conversation locally under this user, and
 * hands server events to the listener on the main looper.
 */
public class XinleImUitls {
    /**
     * nextLocalId's last value is static, so ids grow across all clients in the process.
     */
    private static long lastLocalId;
    /** The IM session of each user in this process: a newer client for the same user takes the place of the older one. */
    private static final Map<String, IMSClientBootstrap> sessions = new HashMap<>();

    private final Context context;
    private final String userId;
    private final Handler main = new Handler(Looper.getMainLooper());
    // One sender thread at most, in order; it ends when idle, so a closed session leaves none behind.
    private final ExecutorService io = new ThreadPoolExecutor(0, 1, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), r -> {
        // The thread is a daemon, so a queued send never keeps the process alive.
        Thread t = new Thread(r, "xinleim-send");
        t.setDaemon(true);
        return t;
    });
    private final ConversationDatabase conversationDatabase;
    private final MessageContentDatabase messageContentDatabase;
    private final IMSClientBootstrap bootstrap;
    /**
     * A plain default receives frames that arrive before setOnReciveMeesageListener, instead of
     * null.
     */
    private OnReviceveMessageLister listener = new OnReviceveMessageLister();
    /**
     * Empty means no chat is open, so incoming messages count as unread.
     */
    private String currentChatUserId = "";

    public XinleImUitls(Context context, String appId, String userId, int type) {
        this.context = context.getApplicationContext();
        this.userId = userId;
        conversationDatabase = new ConversationDatabase(this.context);
        messageContentDatabase = new MessageContentDatabase(this.context);
        String im = System.getProperty("temper.im", "im.sample.example:9000");
        // The text after the last colon is the port: "host:9000" gives host "host" and port 9000.
        // With no colon, substring throws; a non-numeric port throws NumberFormatException.
        int colon = im.lastIndexOf(':');
        bootstrap = new IMSClientBootstrap(im.substring(0, colon), Integer.parseInt(im.substring(colon + 1)),
                json("op", "login", "appId", appId, "userId", userId), new IMSClientBootstrap.FrameListener() {
            @Override
            public void onFrame(JSONObject frame) {
                // Frames are parsed on the reader thread, but handle, its database writes and the
                // listener callbacks run on the main looper in arrival order.
                main.post(() -> handle(frame));
            }

            @Override
            public void onDisconnect() {
                // The time is taken when the reader thread sees the drop, not when the post runs.
                long now = System.currentTimeMillis();
                main.post(() -> listener.onImDisConnect(now));
            }
        });
        synchronized (sessions) {
            // A second client for the same user closes the first one's session, so at most one
            // session per user stays registered.
            IMSClientBootstrap older = sessions.put(userId, bootstrap);
            if (older != null) older.close();
        }
        bootstrap.start();
    }

    public void setOnReciveMeesageListener(OnReviceveMessageLister listener) {
        this.listener = listener;
    }

    public ConversationDatabase getConversationDatabase() {
        return conversationDatabase;
    }

    public MessageContentDatabase getMessageContentDatabase() {
        return messageContentDatabase;
    }

    public String getCurrentChatUserId() {
        return currentChatUserId;
    }

    /** Messages from this peer don't count as unread while it is set. */
    public void setCurrentChatUserId(String currentChatUserId) {
        this.currentChatUserId = currentChatUserId;
    }

    public void exitIm() {
        synchronized (sessions) {
            // The entry is removed only if it is still this client's, so exiting a replaced client
            // leaves the newer session registered.
            if (sessions.get(userId) == bootstrap) sessions.remove(userId);
        }
        bootstrap.close();
        conversationDatabase.close();
        messageContentDatabase.close();
    }

    public List<MessageContentData> getMessageByChatUserId(String chatCid) {
        return messages().getMessageByChatUserId(chatCid, userId);
    }

    /** A message this user sent, by its server id; null if not stored. */
    public MessageContentData getMeesageByMsgIdForMe(String msgId) {
        return messages().getMyMessageByMsgId(userId, msgId);
    }

    /** Clears the unread count of the conversation with chatCid. */
    public void setHaveReadMessage(String chatCid) {
        // Every conversation row found for this peer is reset, not just the first.
        for (ConversationData c : conversations().getConverstaionByFromId(chatCid, userId)) {
            c.setUnreadCount(0);
            conversations().update(c);
        }
    }

    public void sendTextMessage(String text, String toCid, String ext, OnSendMessageSucessLister l) {
        // Type 0 is text. l gets the row right after the insert, still SENDING; the final status
        // comes later through the listener's onSendMessageSucess.
        MessageContentData m = local(0, toCid, ext);
        m.setTextContent(text);
        preSend(m, l);
        send(m);
    }

    public void sendLocation(String toCid, String lon, String lat, String title, String ext, OnSendMessageSucessLister l) {
        // Type 2 is a location; its conversation preview shows the address instead of text.
        MessageContentData m = local(2, toCid, ext);
        m.setLangti(lon);
        m.setLauti(lat);
        m.setAddress(title);
        preSend(m, l);
        send(m);
    }

    public void sendCmDMessage(String act, String toCid, String param) {
        // Commands are not stored and the send result is not checked, so a command sent while not
        // connected is lost without a report.
        if (toCid == null) return;
        JSONObject frame = json("op", "cmd", "to", toCid, "act", act, "param", param);
        io.execute(() -> bootstrap.send(frame));
    }

    /** Voice pre-send: stores the local row only; the app uploads the file and calls sendVoiceMessage. */
    public void sendYufaFile(String toCid, String url, String localPath, int seconds, String ext, OnSendMessageSucessLister l) {
        // sendVoiceMessage later needs this row's local id, which l receives in the row.
        MessageContentData m = local(4, toCid, ext);
        m.setFile_url(url);
        m.setLocal_url(localPath);
        m.setDuration(seconds);
        preSend(m, l);
    }

    /** Image (type 3) or video (type 5) pre-send: stores the local row only. */
    public void sendYufaImgOrVedio(String toCid, String thumbnail, String localPath, int width, int height, int seconds,
                                   String ext, OnSendMessageSucessLister l, int type) {
        MessageContentData m = local(type, toCid, ext);
        m.setThumbnail(thumbnail);
        m.setLocal_url(localPath);
        m.setWidth(width);
        m.setHeight(height);
        m.setDuration(seconds);
        preSend(m, l);
    }

    /** Video pre-send with the cover as JPEG bytes, kept as a local file for the bubble. */
    public void sendVideo(String toCid, String thumbnail, String localPath, int width, int height, byte[] cover,
                          long seconds, int fileLength, String coverKey, String ext, OnSendMessageSucessLister l) {
        MessageContentData m = local(5, toCid, ext);
        // Without a thumbnail URL, the cover bytes become a cache file named after the local id;
        // coverKey is used when cover is null or the write fails.
        m.setThumbnail(thumbnail == null || thumbnail.isEmpty() ? coverFile(m.getLocalmsgId(), cover, coverKey) : thumbnail);
        m.setLocal_url(localPath);
        m.setWidth(width);
        m.setHeight(height);
        m.setDuration(seconds);
        preSend(m, l);
    }

    public void sendVoiceMessage(long localMsgId, String toCid, String url, String localPath, int seconds, String ext) {
        // localMsgId must be the pre-sent row's id: the frame carries it, the ack returns it, and
        // settle finds the row by it. Local ids are decimal longs, so String.valueOf round-trips
        // them.
        MessageContentData m = uploaded(localMsgId, 4, toCid, url, null, ext);
        m.setDuration(seconds);
        send(m);
    }

    public void sendImageInfo(long localMsgId, String toCid, String url, int width, int height, String ext) {
        MessageContentData m = uploaded(localMsgId, 3, toCid, url, null, ext);
        m.setWidth(width);
        m.setHeight(height);
        send(m);
    }

    public void sendVedioInfo(long localMsgId, String toCid, String thumbnail, String url, int width, int height,
                              int seconds, String ext) {
        MessageContentData m = uploaded(localMsgId, 5, toCid, url, thumbnail, ext);
        m.setWidth(width);
        m.setHeight(height);
        m.setDuration(seconds);
        send(m);
    }

    private ConversationDao conversations() {
        return conversationDatabase.getConversationDao();
    }

    private MessageContentDao messages() {
        return messageContentDatabase.getMessageConentDao();
    }

    private static synchronized String nextLocalId() {
        // Ids strictly increase even when the clock repeats or steps back: with a last id of 1000
        // and the clock at 1000 the id is 1001; with the clock then at 990 it is 1002.
        lastLocalId = Math.max(System.currentTimeMillis(), lastLocalId + 1);
        return String.valueOf(lastLocalId);
    }

    private MessageContentData local(int type, String toCid, String ext) {
        MessageContentData m = new MessageContentData();
        m.setLocalmsgId(nextLocalId());
        m.setMessageType(type);
        m.setChatType("1");
        m.setExt(ext);
        m.setMysend(true);
        m.setSenderId(userId);
        // fromid holds the peer in both directions (the receiver here, the sender in received), so
        // one conversation key serves both.
        m.setFromid(toCid);
        m.setOwenid(userId);
        m.setTime(System.currentTimeMillis());
        m.setSendStatus("SENDING");
        return m;
    }

    private void preSend(MessageContentData m, OnSendMessageSucessLister l) {
        // The row is stored before send runs, so settle can find it by local id when the ack or a
        // failure arrives.
        messages().insert(m);
        touchConversation(m, false);
        if (l != null) l.onSendSucess(m);
    }

    /** The uploaded file's URL goes into the pre-sent row (if stored) and into the message sent. */
    private MessageContentData uploaded(long localMsgId, int type, String toCid, String url, String thumbnail, String ext) {
        String id = String.valueOf(localMsgId);
        // If the pre-sent row is missing, the message is still sent, and its ack then finds
        // nothing to settle.
        MessageContentData row = messages().getMessageByLocalId(userId, id);
        if (row != null) {
            row.setFile_url(url);
            if (thumbnail != null) row.setThumbnail(thumbnail);
            messages().update(row);
        }
        // A fresh message is sent, not the stored row; local() draws a new local id, which the
        // next line replaces with the pre-sent row's.
        MessageContentData m = local(type, toCid, ext);
        m.setLocalmsgId(id);
        m.setFile_url(url);
        m.setThumbnail(thumbnail);
        return m;
    }

    private String coverFile(String localId, byte[] cover, String coverKey) {
        if (cover == null) return coverKey;
        File f = new File(context.getCacheDir(), "xinleim_cover_" + localId + ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(cover);
            return f.getPath();
        } catch (IOException e) {
            return coverKey;
        }
    }

    private void send(MessageContentData m) {
        // Null fields, such as text on a media message, are left out of the frame.
        JSONObject frame = json("op", "msg", "localMsgId", m.getLocalmsgId(), "to", m.getFromid(),
                "type", m.getMessageType(), "text", m.getTextContent(), "ext", m.getExt(), "url", m.getFile_url(),
                "thumbnail", m.getThumbnail(), "w", m.getWidth(), "h", m.getHeight(), "duration", m.getDuration(),
                "lon", m.getLangti(), "lat", m.getLauti(), "title", m.getAddress());
        io.execute(() -> {
            // Writes run one at a time in submission order. A false from bootstrap.send marks the
            // row FAIL on the main looper; a true leaves it SENDING until the ack.
            if (!bootstrap.send(frame)) main.post(() -> settle(m.getLocalmsgId(), null));
        });
    }

    /** Marks the stored row sent (with its server id) or failed, and reports it. */
    private void settle(String localMsgId, String msgId) {
        MessageContentData m = messages().getMessageByLocalId(userId, localMsgId);
        // A failure never overrides a row that already has a server id, so a late failure cannot
        // undo an ack; an unknown local id is ignored.
        if (m == null || (msgId == null && m.getMsg_id() != null)) return;
        m.setMsg_id(msgId);
        m.setSendStatus(msgId == null ? "FAIL" : "SUCCESS");
        messages().update(m);
        listener.onSendMessageSucess(m);
    }

    private void handle(JSONObject f) {
        // This flag chooses the offline variant of each callback.
        boolean offline = f.optBoolean("offline");
        switch (f.optString("op")) {
            case "connected":
                listener.onConectCommlete(f.optString("cid"));
                break;
            case "ack":
                // An ack without msgId gives "" from optString, which is non-null and so still
                // counts as SUCCESS.
                settle(f.optString("localMsgId"), f.optString("msgId"));
                break;
            case "msg": {
                MessageContentData m = received(f);
                // The message and conversation rows are stored before the listener runs, so
                // callbacks see the updated rows.
                messages().insert(m);
                touchConversation(m, true);
                // Type 6 goes to the interaction callbacks instead of the message ones.
                if (m.getMessageType() == 6) {
                    if (offline) listener.onReciveOffLineInteraction(m);
                    else listener.onReciveInteraction(m);
                } else if (offline) {
                    listener.onReciveOffLineMessage(m);
                } else {
                    listener.onReciveMessage(m);
                }
                break;
            }
            // Commands reach the listener without being stored.
            case "cmd":
                if (offline) {
                    listener.onReciveOfflineCMD(new OfflineSingleMessageBean.OfflineSingle(f.optString("act"), f.optString("param")));
                } else {
                    listener.onReciveCMD(new Probufxinleimmessage.FPMessage(f.optString("from"),
                            new Probufxinleimmessage.Body(f.optString("act"), f.optString("param"))));
                }
                break;
            case "kick":
                listener.onKickOut(f.optLong("time"));
                break;
            // Other ops, including "error", are ignored here; the bootstrap has already stopped on
            // "error".
            default:
        }
    }

    private MessageContentData received(JSONObject f) {
        MessageContentData m = new MessageContentData();
        String from = f.optString("from");
        m.setMsg_id(f.optString("msgId"));
        m.setMessageType(f.optInt("type"));
        m.setChatType("1");
        // opt keeps absent fields null, while msgId and from use optString and so become "" when
        // absent.
        m.setTextContent(opt(f, "text"));
        m.setExt(opt(f, "ext"));
        m.setSenderId(from);
        m.setFromid(from);
        m.setOwenid(userId);
        // The server's time is used, or 0 if it is absent, not the local clock.
        m.setTime(f.optLong("time"));
        m.setWidth(f.optInt("w"));
        m.setHeight(f.optInt("h"));
        m.setFile_url(opt(f, "url"));
        m.setThumbnail(opt(f, "thumbnail"));
        m.setDuration(f.optLong("duration"));
        m.setSendStatus("SUCCESS");
        m.setLangti(opt(f, "lon"));
        m.setLauti(opt(f, "lat"));
        m.setAddress(opt(f, "title"));
        return m;
    }

    /** Keeps the conversation with the message's peer up to date; unread grows unless that chat is open. */
    private void touchConversation(MessageContentData m, boolean incoming) {
        List<ConversationData> found = conversations().getConverstaionByFromId(m.getFromid(), userId);
        // When several conversations match, only the first is updated.
        ConversationData c = found.isEmpty() ? new ConversationData() : found.get(0);
        // Media messages without text set the preview to null.
        c.setContent(m.getMessageType() == 2 ? m.getAddress() : m.getTextContent());
        c.setType(m.getMessageType());
        c.setTime(m.getTime());
        c.setExt(m.getExt());
        c.setIsmysend(incoming ? "0" : "1");
        // With chat "a" open, a message from "b" raises b's unread count from 2 to 3, while one
        // from "a" leaves a's count unchanged. Outgoing messages never change it.
        if (incoming && !m.getFromid().equals(currentChatUserId)) c.setUnreadCount(c.getUnreadCount() + 1);
        if (found.isEmpty()) {
            // These defaults apply only to a new row; a row found earlier keeps its own values.
            c.setSenderId(m.getFromid());
            c.setOwenid(userId);
            c.setHdType("-1001@");
            c.setShow("true");
            c.setIstop("0");
            conversations().insert(c);
        } else {
            conversations().update(c);
        }
    }

    private static String opt(JSONObject f, String key) {
        // A present key gives its string, even if empty; an absent key gives null.
        return f.has(key) ? f.optString(key) : null;
    }

    /** A frame from key/value pairs; null values are left out. */
    private static JSONObject json(Object... kv) {
        JSONObject o = new JSONObject();
        try {
            // Keys must be Strings at even positions, and an odd count throws
            // ArrayIndexOutOfBoundsException. A JSONException from put, as for a NaN number, is
            // rethrown unchecked.
            for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return o;
    }
}
