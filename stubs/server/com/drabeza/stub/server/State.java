/*
 * A small working replacement of the app's novel server, for tests and the start command.
 * State: everything the server keeps between requests: users and their tokens, balances, e-mail codes, shelves,
 * read history and reading time, unlocked chapters, auto-unlock switches, orders, feedback, messages, searched words,
 * uploaded files, issued chapter blobs and the start-up config (version). Handlers run while holding this object's
 * lock; the public methods below take it too, so a test may read and set facts from its own thread.
 */
package com.drabeza.stub.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class State {

    public static final class User {
        public final int id;
        public String email = "";
        public String password = "";
        public String nickname = "";
        public String avatar = "";
        public String birthday = "";
        /** 0 unknown, 1 male, 2 female */
        public int gender;
        public int coin;
        public int bonus;
        /** ms since the epoch; VIP while in the future */
        public long vipExpire;
        public boolean visitor;
        public boolean emailRegister;
        /** the last token issued to this user (older ones stay valid) */
        public String token = "";
        String oauthKey = "";

        User(int id) {
            this.id = id;
        }
    }

    public static final class ShelfEntry {
        public final int libraryId;
        public final int bookId;
        public long time;

        ShelfEntry(int libraryId, int bookId, long time) {
            this.libraryId = libraryId;
            this.bookId = bookId;
            this.time = time;
        }
    }

    public static final class History {
        public final int id;
        public final int bookId;
        /** the chapter last read (1-based) */
        public int chapter;
        /** position inside that chapter, 0..1 */
        public double percent;
        public long time;

        History(int id, int bookId) {
            this.id = id;
            this.bookId = bookId;
        }
    }

    public static final class Order {
        public final String orderId;
        public final int userId;
        public final String productId;
        /** 1 created, 2 paid (coins credited) */
        public int state = 1;

        Order(String orderId, int userId, String productId) {
            this.orderId = orderId;
            this.userId = userId;
            this.productId = productId;
        }
    }

    public static final class Feedback {
        public final int userId;
        /** "submit", "cancel" or "bookDetail" (the path it came by) */
        public final String kind;
        public final JsonObject body;

        Feedback(int userId, String kind, JsonObject body) {
            this.userId = userId;
            this.kind = kind;
            this.body = body;
        }
    }

    public static final class Message {
        public final int id;
        public final int userId;
        /** pushMessageType: 0 notification, 1 message */
        public final int type;
        public final String title;
        public final String content;
        public final String link;
        public final long time;

        Message(int id, int userId, int type, String title, String content, String link, long time) {
            this.id = id;
            this.userId = userId;
            this.type = type;
            this.title = title;
            this.content = content;
            this.link = link;
            this.time = time;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    final Catalogue cat;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, String> captchas = new HashMap<>();
    final Map<Integer, List<ShelfEntry>> shelves = new HashMap<>();
    final Map<Integer, Map<Integer, History>> histories = new HashMap<>();
    /** userId -> bookId -> chapter -> unlock type (0 coin, 1 bonus, 2 video) */
    final Map<Integer, Map<Integer, Map<Integer, Integer>>> unlocks = new HashMap<>();
    /** userId -> bookId -> switch; insertion order is the order shown in the auto-unlock list */
    final Map<Integer, Map<Integer, Boolean>> autoUnlock = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Feedback> feedback = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    /** normalized word -> [display word, count] */
    final Map<String, Object[]> searches = new LinkedHashMap<>();
    /** per user and day: "userId|date|kind" -> amount (read seconds, video unlocks) */
    final Map<String, Integer> daily = new HashMap<>();
    /** done once: "userId|kind" (and "userId|date|kind" for daily ones) */
    final Set<String> done = new HashSet<>();
    /** "userId|bookId" -> the readTime of the last history upload */
    final Map<String, Integer> lastReadTime = new HashMap<>();
    final Map<String, byte[]> chapterBlobs = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();
    final Map<String, Integer> guestByDevice = new HashMap<>();

    String version;

    private int nextUserId = 10001;
    private int nextId = 1;
    private int nextOrder = 1;

    State(Catalogue cat) {
        this.cat = cat;
        version = cat.cfg("init").get("version").getAsString();
    }

    // ------------------------------------------------------------------------------------------------ for tests

    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    public synchronized User user(int id) {
        return users.get(id);
    }

    public synchronized User userByEmail(String email) {
        String e = email == null ? "" : email.trim().toLowerCase();
        for (User u : users.values()) if (!e.isEmpty() && e.equals(u.email)) return u;
        return null;
    }

    public synchronized User userByToken(String token) {
        Integer id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    /** The code last sent by account/email/captcha to this e-mail (no mail leaves this machine), or null. */
    public synchronized String captcha(String email) {
        return captchas.get(email == null ? "" : email.trim().toLowerCase());
    }

    public synchronized void setBalance(int userId, int coin, int bonus) {
        User u = users.get(userId);
        u.coin = coin;
        u.bonus = bonus;
    }

    /** The version common/init reports (the app shows its update dialog when this is newer than its own). */
    public synchronized void setVersion(String version) {
        this.version = version;
    }

    public synchronized List<ShelfEntry> shelf(int userId) {
        return new ArrayList<>(shelves.getOrDefault(userId, List.of()));
    }

    /** Newest first. */
    public synchronized List<History> history(int userId) {
        List<History> l = new ArrayList<>(histories.getOrDefault(userId, Map.of()).values());
        l.sort(Comparator.comparingLong((History h) -> h.time).reversed().thenComparing(h -> -h.id));
        return l;
    }

    /** chapter -> unlock type (0 coin, 1 bonus, 2 video) of the chapters this user unlocked in this book. */
    public synchronized Map<Integer, Integer> unlocked(int userId, int bookId) {
        return new HashMap<>(unlocks.getOrDefault(userId, Map.of()).getOrDefault(bookId, Map.of()));
    }

    public synchronized boolean autoUnlock(int userId, int bookId) {
        return autoUnlock.getOrDefault(userId, Map.of()).getOrDefault(bookId, false);
    }

    public synchronized List<Order> orders() {
        return new ArrayList<>(orders.values());
    }

    public synchronized List<Feedback> feedback() {
        return new ArrayList<>(feedback);
    }

    public synchronized void addReadSeconds(int userId, int seconds) {
        addDaily(userId, "read", seconds);
    }

    // ------------------------------------------------------------------------------------------------ for handlers

    User newUser() {
        User u = new User(nextUserId++);
        users.put(u.id, u);
        return u;
    }

    String issueToken(User u) {
        String t = randomHex(16);
        tokens.put(t, u.id);
        u.token = t;
        return t;
    }

    int nextId() {
        return nextId++;
    }

    String nextOrderId() {
        return "NO" + LocalDate.now().toString().replace("-", "") + String.format("%05d", nextOrder++);
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(RANDOM.nextInt(10));
        return sb.toString();
    }

    void addMessage(int userId, int type, String title, String content, String link) {
        messages.add(new Message(nextId(), userId, type, title, content, link, System.currentTimeMillis()));
    }

    private static String dayKey(int userId, String kind) {
        return userId + "|" + LocalDate.now() + "|" + kind;
    }

    int daily(int userId, String kind) {
        return daily.getOrDefault(dayKey(userId, kind), 0);
    }

    void addDaily(int userId, String kind, int amount) {
        daily.merge(dayKey(userId, kind), amount, Integer::sum);
    }

    /** Marks a once-only event; true the first time. */
    boolean once(int userId, String kind) {
        return done.add(userId + "|" + kind);
    }

    boolean onceToday(int userId, String kind) {
        return done.add(dayKey(userId, kind));
    }

    boolean isDoneToday(int userId, String kind) {
        return done.contains(dayKey(userId, kind));
    }

    /** May this user read this chapter: free for everybody, or unlocked by the user. */
    boolean entitled(User u, Catalogue.Book b, int chapter) {
        return b.isFreeChapter(chapter) || (u != null && unlockType(u, b, chapter) >= 0);
    }

    /** How the user unlocked the chapter, or -1. */
    int unlockType(User u, Catalogue.Book b, int chapter) {
        if (u == null) return -1;
        return unlocks.getOrDefault(u.id, Map.of()).getOrDefault(b.id, Map.of()).getOrDefault(chapter, -1);
    }

    void unlock(User u, Catalogue.Book b, int chapter, int type) {
        unlocks.computeIfAbsent(u.id, k -> new HashMap<>()).computeIfAbsent(b.id, k -> new HashMap<>()).put(chapter, type);
    }

    boolean onShelf(User u, int bookId) {
        if (u == null) return false;
        for (ShelfEntry e : shelves.getOrDefault(u.id, List.of())) if (e.bookId == bookId) return true;
        return false;
    }

    History historyOf(User u, int bookId) {
        return u == null ? null : histories.getOrDefault(u.id, Map.of()).get(bookId);
    }

    /** Users who have this book in their read history. */
    int readers(int bookId) {
        int n = 0;
        for (Map<Integer, History> h : histories.values()) if (h.containsKey(bookId)) n++;
        return n;
    }

    byte[] chapterBlob(String unzipCode) {
        return chapterBlobs.get(unzipCode);
    }

    byte[] file(String path) {
        return files.get(path);
    }

    String fileType(String path) {
        return fileTypes.getOrDefault(path, "application/octet-stream");
    }
}
