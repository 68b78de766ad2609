/*
 * A small working replacement of the app's novel server, for tests and the start command.
 * NovelApi: sp-novel-service: discover sections and lists, banners, genres, search (hot words, hints, results), book
 * detail, catalogue, recommendations, chapter download (encrypted blob, see chapterBlob), auto-unlock, the shelf
 * and the read history. Every answer is computed from the Catalogue and the State.
 *
 * Chapter blob (must match the app's PlEncryptUtil): UTF-8 text (a paragraph per line, no title) -> zlib with header
 * (java.util.zip.Deflater) -> AES/ECB/PKCS5Padding with key md5(unzipCode + BookCacheManager.SALT) (the raw digest);
 * crc = CRC32 of the encrypted bytes. unzipCode is fresh for every download; the blob is served at files/chapter/<unzipCode>.
 */
package com.drabeza.stub.server;

import com.drabeza.bookread.read.page.cache.BookCacheManager;
import com.google.gson.JsonElement;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

import static com.drabeza.stub.server.NovelServer.error;
import static com.drabeza.stub.server.NovelServer.map;
import static com.drabeza.stub.server.NovelServer.page;
import static com.drabeza.stub.server.UserApi.book;
import static com.drabeza.stub.server.UserApi.chapter;

final class NovelApi {

    /**
     * Prefix of every route registered below; changing it moves all of this file's routes at once.
     */
    private static final String N = "sp-novel-service/";
    /** Discover sections by innerTypeId (the order of discover2/index). */
    private static final String[] SECTION_NAMES = {"", "Más valorados", "Más leídos", "Novedades", "Completos"};
    /**
     * Indexed by innerTypeId, in step with SECTION_NAMES; index 0 of both is a placeholder,
     * because discoverIndex starts at 1. discoverIndex loops to SECTION_NAMES.length and reads
     * SECTION_LAYOUTS[t], so this array must be at least as long or that lookup throws.
     */
    private static final int[] SECTION_LAYOUTS = {0, 1, 2, 3, 2};

    private NovelApi() {
    }

    /**
     * Binds each path to its handler. The detail and catalogue routes pass r.userOrNull(), so they
     * answer without a user and leave the user-dependent fields at their defaults. The history
     * routes and most shelf routes call r.user() instead.
     */
    static void register(NovelServer s) {
        s.get(N + "discover2/index", NovelApi::discoverIndex);
        s.get(N + "discover/list", NovelApi::discoverList);
        s.get(N + "discover/banner", NovelApi::meBanners);
        s.get(N + "categoryTag/index", NovelApi::categoryIndex);
        s.get(N + "categoryTag/list", NovelApi::categoryList);

        s.get(N + "search/hot", NovelApi::searchHot);
        s.get(N + "search/book/hint", NovelApi::searchHint);
        s.get(N + "search/book", NovelApi::searchBook);

        s.get(N + "book/detailList", NovelApi::detailList);
        s.get(N + "book/detail", r -> detail(r, book(r, r.qInt("bookId")), r.userOrNull()));
        s.get(N + "book/catalogues", r -> map("catalogues", catalogues(r, book(r, r.qInt("bookId")), r.userOrNull())));
        s.get(N + "book/after/recommend", NovelApi::recommend);
        s.get(N + "book/download", NovelApi::download);
        s.get(N + "book/batchUnlockButton", NovelApi::batchUnlockButton);
        s.get(N + "book/chapter/unlock/info", NovelApi::unlockInfo);
        s.get(N + "book/chapter/unlock/switch", NovelApi::unlockSwitch);
        s.get(N + "book/chapter/unlock/config", NovelApi::unlockConfig);

        s.get(N + "bookshelf/index", NovelApi::shelfIndex);
        s.post(N + "bookshelf/add", NovelApi::shelfAdd);
        s.post(N + "bookshelf/del", NovelApi::shelfDel);
        s.get(N + "bookshelf/read/history", NovelApi::history);
        s.post(N + "bookshelf/read/history/upload", NovelApi::historyUpload);
        s.post(N + "bookshelf/read/history/del", NovelApi::historyDel);
        s.post(N + "bookshelf/read/history/clear", r -> {
            r.state().histories.remove(r.user().id);
            return null;
        });
    }

    // ------------------------------------------------------------------------------------------------ book views

    static int reads(NovelServer.Req r, Catalogue.Book b) {
        // The same figure drives both the shown count and the "most read" ordering (section 2,
        // genres), so the two always agree.
        return b.reads + r.state().readers(b.id);
    }

    /**
     * Examples: 999 gives "999", 1500 gives "1.5K", 12_345 gives "12.3K", 2_340_000 gives "2.3M".
     * Locale.ROOT keeps the decimal separator a dot whatever the JVM's default locale is.
     */
    static String count(int n) {
        if (n < 1000) return String.valueOf(n);
        if (n < 1_000_000) return String.format(Locale.ROOT, "%.1fK", n / 1000.0);
        return String.format(Locale.ROOT, "%.1fM", n / 1_000_000.0);
    }

    static String cover(NovelServer.Req r, Catalogue.Book b) {
        // An empty cover stays "". A value starting with "http" (https too) passes unchanged.
        // Anything else is treated as a path on this server, e.g. "img/cover/1001.png" becomes
        // baseUrl() + "img/cover/1001.png".
        return b.cover.isEmpty() || b.cover.startsWith("http") ? b.cover : r.baseUrl() + b.cover;
    }

    static List<String> types(NovelServer.Req r, Catalogue.Book b) {
        List<String> l = new ArrayList<>();
        // Names follow the order of b.genres; an id missing from the catalogue yields "" rather
        // than being skipped.
        for (int cid : b.genres) l.add(r.cat().categoryName(cid));
        return l;
    }

    static List<Object> tags(NovelServer.Req r, Catalogue.Book b) {
        List<Object> l = new ArrayList<>();
        // One {tagId, tagName} map per tag id; an unknown id keeps its id with an empty name.
        for (int t : b.tags) l.add(map("tagId", t, "tagName", r.cat().tagName(t)));
        return l;
    }

    static String bookLink(Catalogue.Book b) {
        // Deep link sent as the banner "cmd"; the book id is the only variable part.
        return "appinovela://app/goToNative?page=bookInfo&bookId=" + b.id;
    }

    /** DiscoverItemBean / BookItem / RecommendItem / CategoryList share most fields; unknown ones are ignored. */
    static Map<String, Object> bookCard(NovelServer.Req r, Catalogue.Book b) {
        // Counted once and sent under two keys, because the app beans this card serves read the
        // count from different fields.
        String reads = count(reads(r, b));
        return map("bookId", b.id, "bookName", b.name, "cover", cover(r, b), "intro", b.intro,
                "nowReadCount", reads, "watchCount", reads, "score", b.score,
                "state", b.state, "stateName", b.stateName(), "type", Catalogue.NOVEL, "types", types(r, b),
                "tags", tags(r, b));
    }

    private static List<Object> cards(NovelServer.Req r, List<Catalogue.Book> books) {
        List<Object> l = new ArrayList<>();
        for (Catalogue.Book b : books) l.add(bookCard(r, b));
        return l;
    }

    /** Books of a discover section (innerTypeId 1 best rated, 2 most read, 3 newest, 4 finished; else by score). */
    private static List<Catalogue.Book> section(NovelServer.Req r, int innerTypeId) {
        // books() returns a fresh ArrayList, so the sort and removeIf below never change the
        // catalogue's own order. Callers may also trim the result freely, as categoryList and
        // similar do.
        List<Catalogue.Book> l = r.cat().books();
        // An unparsable score counts as 0 and sinks to the end. List.sort is stable, so equal
        // scores keep catalogue insertion order.
        Comparator<Catalogue.Book> byScore = Comparator.comparingDouble(Catalogue.Book::scoreValue).reversed();
        switch (innerTypeId) {
            case 2:
                l.sort(Comparator.comparingInt((Catalogue.Book b) -> reads(r, b)).reversed());
                break;
            case 3:
                // A plain string comparison works as a date order only because "online" is
                // zero-padded yyyy-MM-dd, e.g. "2024-03-05" sorts after "2024-01-20".
                l.sort(Comparator.comparing((Catalogue.Book b) -> b.online).reversed());
                break;
            case 4:
                // Only state 2 (finished) survives; an ongoing book never appears in section 4.
                l.removeIf(b -> b.state != 2);
                l.sort(byScore);
                break;
            default:
                // innerTypeId 1, and any other value including 0, falls back to best rated first.
                l.sort(byScore);
        }
        return l;
    }

    private static Map<String, Object> banner(NovelServer.Req r, Catalogue.Book b) {
        return map("id", b.id, "cmd", bookLink(b), "cover", cover(r, b), "title", b.name);
    }

    // ------------------------------------------------------------------------------------------------ discover, genres

    private static Object discoverIndex(NovelServer.Req r) {
        List<Object> banners = new ArrayList<>();
        // Top-of-page banners are cut from the best-rated list with page(..., 0, 3).
        for (Catalogue.Book b : page(section(r, 1), 0, 3)) banners.add(banner(r, b));
        List<Object> items = new ArrayList<>();
        for (int t = 1; t < SECTION_NAMES.length; t++) {
            List<Catalogue.Book> books = section(r, t);
            // A section with no books is left out entirely, e.g. no finished book means no
            // "Completos" block. SECTION_LAYOUTS is still indexed by t, so later blocks keep their
            // layout.
            if (books.isEmpty()) continue;
            items.add(map("innerTypeName", SECTION_NAMES[t], "banners", List.of(), "categoryId", 0,
                    "items", cards(r, page(books, 0, 6)), "typeId", 1, "stateName", "", "innerTypeId", t,
                    "layoutType", SECTION_LAYOUTS[t], "topicList", List.of(), "typeName", "Descubrir"));
            // The genre block goes straight after the first section. The resulting order is Más
            // valorados, Géneros, Más leídos, Novedades, Completos, with the genre block sent as
            // innerTypeId 0 and layoutType 7.
            if (t == 1) {
                items.add(map("innerTypeName", "Géneros", "banners", List.of(), "categoryId", 0, "items", List.of(),
                        "typeId", 1, "stateName", "", "innerTypeId", 0, "layoutType", 7, "topicList", List.of(),
                        "genresList", genres(r), "typeName", "Descubrir"));
            }
        }
        return map("banners", banners, "items", items, "typeId", 1, "typeName", "Descubrir");
    }

    /** GET discover/list?typeId&innerTypeId&limit&offset (typeId 1 Discover, 100 search recommendations). */
    private static Object discoverList(NovelServer.Req r) {
        // Only innerTypeId picks the list; typeId is not read here. Missing parameters default to
        // innerTypeId 1, offset 0 and limit 20.
        List<Catalogue.Book> books = section(r, r.qInt("innerTypeId", 1));
        return map("items", cards(r, page(books, r.qInt("offset", 0), r.qInt("limit", 20))));
    }

    /** Me tab banners: the two most read books. */
    private static Object meBanners(NovelServer.Req r) {
        List<Object> l = new ArrayList<>();
        for (Catalogue.Book b : page(section(r, 2), 0, 2)) l.add(banner(r, b));
        return l;
    }

    /** Categories holding at least one book, most read first; the cover is that of their best rated book. */
    private static List<Object> genres(NovelServer.Req r) {
        List<Object> l = new ArrayList<>();
        // For each category, the reads of every book listing it are summed.
        List<Map.Entry<Integer, Integer>> byReads = new ArrayList<>();
        for (int cid : r.cat().categories.keySet()) {
            int total = 0;
            for (Catalogue.Book b : r.cat().books()) if (b.genres.contains(cid)) total += reads(r, b);
            // Only a total above zero is kept. A category whose books all have zero reads is left
            // out, just like one with no books.
            if (total > 0) byReads.add(Map.entry(cid, total));
        }
        // Highest total first; the sort is stable, so ties keep the catalogue's category order.
        byReads.sort(Map.Entry.<Integer, Integer>comparingByValue().reversed());
        for (Map.Entry<Integer, Integer> e : byReads) {
            int cid = e.getKey();
            Catalogue.Book top = null;
            // top is the first best-rated book in this category. It cannot stay null: a positive
            // total needs at least one book holding cid.
            for (Catalogue.Book b : section(r, 1)) if (top == null && b.genres.contains(cid)) top = b;
            l.add(map("cid", cid, "type", 1, "cover", cover(r, top), "name", r.cat().categoryName(cid)));
        }
        return l;
    }

    private static Object categoryIndex(NovelServer.Req r) {
        return map("items", genres(r));
    }

    /** GET categoryTag/list?cid&type(1 category, 2 tag)&limit&offset, best rated first. */
    private static Object categoryList(NovelServer.Req r) {
        int cid = r.qInt("cid");
        // type 2 filters on tag ids; 1 or anything else filters on genre ids. The same cid
        // parameter carries either kind of id.
        boolean tag = r.qInt("type", 1) == 2;
        List<Catalogue.Book> l = section(r, 1);
        // Starts from the best-rated list, so results come highest score first.
        l.removeIf(b -> !(tag ? b.tags : b.genres).contains(cid));
        return map("items", cards(r, page(l, r.qInt("offset", 0), r.qInt("limit", 30))));
    }

    // ------------------------------------------------------------------------------------------------ search

    static String norm(String s) {
        // NFD splits accented letters into a base letter plus combining marks, and \p{M} drops the
        // marks. So " Fantasía " becomes "fantasia", and null becomes "". Every search comparison
        // below goes through this so accents and case never matter.
        String d = Normalizer.normalize(s == null ? "" : s, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return d.toLowerCase(Locale.ROOT).trim();
    }

    /** Words searched with results first, then the most read books, categories and tags. */
    private static Object searchHot(NovelServer.Req r) {
        Catalogue cat = r.cat();
        // Keyed by the normalized word, so a word offered by several sources appears once.
        // putIfAbsent lets the earliest source win, and LinkedHashMap keeps that priority order.
        // For example, a recorded search "romance" hides the category "Romance".
        Map<String, Map<String, Object>> out = new LinkedHashMap<>();
        // Each entry is {raw word, count}, as filled by searchBook; the count sorts them most
        // searched first.
        List<Object[]> words = new ArrayList<>(r.state().searches.values());
        words.sort(Comparator.comparingInt((Object[] w) -> (Integer) w[1]).reversed());
        // Up to four recorded searches (type 0), then the top three most read books (type 3), then
        // genres (type 1, tagId carrying the cid), then tags (type 2). The whole list is cut to
        // ten.
        for (Object[] w : page(words, 0, 4)) {
            out.putIfAbsent(norm((String) w[0]), map("bookId", 0, "type", 0, "tagId", 0, "name", w[0]));
        }
        for (Catalogue.Book b : page(section(r, 2), 0, 3)) {
            out.putIfAbsent(norm(b.name), map("bookId", b.id, "type", 3, "tagId", 0, "name", b.name));
        }
        for (Object g : genres(r)) {
            @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) g;
            out.putIfAbsent(norm((String) m.get("name")), map("bookId", 0, "type", 1, "tagId", m.get("cid"), "name", m.get("name")));
        }
        for (Map.Entry<Integer, String> t : cat.tags.entrySet()) {
            boolean used = false;
            // A tag is offered only if at least one book carries it.
            for (Catalogue.Book b : cat.books()) used |= b.tags.contains(t.getKey());
            if (used) out.putIfAbsent(norm(t.getValue()), map("bookId", 0, "type", 2, "tagId", t.getKey(), "name", t.getValue()));
        }
        return map("items", page(new ArrayList<>(out.values()), 0, 10));
    }

    /** Names, authors, categories, tags and searched words containing the keyword. */
    private static Object searchHint(NovelServer.Req r) {
        String k = norm(r.q("keyword"));
        // A leading '#' is dropped after norm has trimmed, so "  #Magia" searches "magia".
        if (k.startsWith("#")) k = k.substring(1).trim();
        Map<String, Map<String, Object>> out = new LinkedHashMap<>();
        // An empty keyword yields an empty list rather than everything.
        if (!k.isEmpty()) {
            // Each matching source adds its own type: book names 3, authors 0, categories 1, tags
            // 2, past searches 0. Duplicates collapse through hint's putIfAbsent, first source
            // winning.
            for (Catalogue.Book b : section(r, 2)) if (norm(b.name).contains(k)) hint(out, b.name, 3);
            for (Catalogue.Book b : section(r, 2)) if (norm(b.author).contains(k)) hint(out, b.author, 0);
            for (String c : r.cat().categories.values()) if (norm(c).contains(k)) hint(out, c, 1);
            for (String t : r.cat().tags.values()) if (norm(t).contains(k)) hint(out, t, 2);
            for (Object[] w : r.state().searches.values()) if (norm((String) w[0]).contains(k)) hint(out, (String) w[0], 0);
        }
        return map("items", page(new ArrayList<>(out.values()), 0, 10));
    }

    private static void hint(Map<String, Map<String, Object>> out, String word, int type) {
        out.putIfAbsent(norm(word), map("keyWord", word, "type", type));
    }

    /** GET search/book?keyword&type&limit&offset; type 0 all, 1 '#category', 2 '#tag', 3 book name, 4 book id. */
    private static Object searchBook(NovelServer.Req r) {
        // The trimmed raw keyword is kept, because a recorded search shows the spelling the user
        // typed, not the normalized key.
        String raw = r.q("keyword") == null ? "" : r.q("keyword").trim();
        int type = r.qInt("type", 0);
        String k = norm(raw);
        boolean hash = k.startsWith("#");
        if (hash) k = k.substring(1).trim();
        List<Catalogue.Book> named = new ArrayList<>(), other = new ArrayList<>();
        if (!k.isEmpty()) {
            for (Catalogue.Book b : section(r, 1)) {
                // inCat and inTag need a category or tag name equal to the keyword; catHas and
                // tagHas only need it to contain the keyword.
                boolean inCat = false, inTag = false, catHas = false, tagHas = false;
                for (int c : b.genres) {
                    inCat |= norm(r.cat().categoryName(c)).equals(k);
                    catHas |= norm(r.cat().categoryName(c)).contains(k);
                }
                for (int t : b.tags) {
                    inTag |= norm(r.cat().tagName(t)).equals(k);
                    tagHas |= norm(r.cat().tagName(t)).contains(k);
                }
                boolean name = norm(b.name).contains(k);
                // Compared against the normalized keyword, so "1001" matches book 1001.
                boolean id = String.valueOf(b.id).equals(k);
                // Types 1 and 2 need an exact name and fill "other". Types 3 and 4 fill "named".
                // Both lists end up joined, so the split only matters for type 0.
                switch (type) {
                    case 1: if (inCat) other.add(b); break;
                    case 2: if (inTag) other.add(b); break;
                    case 3: if (name) named.add(b); break;
                    case 4: if (id) named.add(b); break;
                    // With '#', only exact category or tag names count. Without it, an id or title
                    // match ranks first, and author, category or tag substrings rank second.
                    default:
                        if (hash) {
                            if (inCat || inTag) other.add(b);
                        } else if (id || name) {
                            named.add(b);
                        } else if (norm(b.author).contains(k) || catHas || tagHas) {
                            other.add(b);
                        }
                }
            }
        }
        // Title and id hits come before the rest, each group in best-rated order. Searching "luna"
        // lists "Luna roja" ahead of a book whose author is "Ana Luna".
        named.addAll(other);
        // A search is recorded only if it found something, is not a '#' search, is type 0 or 3,
        // and is not all digits, which keeps id lookups out of the hot words.
        if (!named.isEmpty() && !hash && (type == 0 || type == 3) && !k.matches("\\d+")) {
            // The first spelling is kept under the normalized key. "Dragón" then "dragon" leaves
            // one entry, shown "Dragón", with count 2. The new entry starts at 0 and the next line
            // makes it 1.
            Object[] w = r.state().searches.computeIfAbsent(k, x -> new Object[]{raw, 0});
            w[1] = (Integer) w[1] + 1;
        }
        // null for an anonymous request, and passed as is to the State lookups below.
        State.User u = r.userOrNull();
        List<Object> items = new ArrayList<>();
        for (Catalogue.Book b : page(named, r.qInt("offset", 0), r.qInt("limit", 20))) {
            State.History h = r.state().historyOf(u, b.id);
            Map<String, Object> m = bookCard(r, b);
            m.put("bookType", Catalogue.NOVEL);
            m.put("onBookshelf", r.state().onShelf(u, b.id));
            m.put("progress", h == null ? 0 : h.chapter);
            m.put("percent", h == null ? 0.0 : h.percent);
            items.add(m);
        }
        return map("items", items);
    }

    // ------------------------------------------------------------------------------------------------ book detail

    static List<Object> catalogues(NovelServer.Req r, Catalogue.Book b, State.User u) {
        State st = r.state();
        State.History h = st.historyOf(u, b.id);
        List<Object> l = new ArrayList<>();
        for (Catalogue.Chapter c : b.chapters) {
            // isFreeChapter is the book's own rule. isFree is whether this user may read the
            // chapter, so an unlocked paid chapter is isFree but not isFreeChapter.
            boolean freeChapter = b.isFreeChapter(c.num);
            // A free chapter's prices are sent as 0. A paid chapter asks the book-wide coin and
            // bonus price, whatever its number. isChecked marks the chapter saved in this user's
            // history.
            l.add(map("bookId", b.id, "chapter", c.num, "name", c.name,
                    "isFree", st.entitled(u, b, c.num), "isChecked", h != null && h.chapter == c.num,
                    "isFreeChapter", freeChapter, "needBonus", freeChapter ? 0 : b.bonus,
                    "needCoin", freeChapter ? 0 : b.coin, "content", c.firstParagraph(),
                    "unlockType", st.unlockType(u, b, c.num)));
        }
        return l;
    }

    /** Books sharing genres or tags with b, most shared first, then by score. */
    private static List<Catalogue.Book> similar(NovelServer.Req r, Catalogue.Book b) {
        List<Catalogue.Book> l = section(r, 1);
        // Book does not override equals, so this removes the very instance passed in, which works
        // because the catalogue hands out its own stored objects.
        l.remove(b);
        // A shared genre scores 2 and a shared tag 1, negated so the ascending sort puts the most
        // shared first. If b has genres {1,2} and tag 5, a book with genre 2 and tags {5,6} scores
        // 3. Books sharing nothing stay in the list, after the rest in best-rated order, since the
        // sort is stable.
        l.sort(Comparator.comparingInt((Catalogue.Book x) -> {
            int n = 0;
            for (int g : x.genres) if (b.genres.contains(g)) n += 2;
            for (int t : x.tags) if (b.tags.contains(t)) n++;
            return -n;
        }));
        return l;
    }

    static Map<String, Object> detail(NovelServer.Req r, Catalogue.Book b, State.User u) {
        State st = r.state();
        State.History h = st.historyOf(u, b.id);
        boolean coinUnlocked = false;
        // True if any chapter has unlock type 0, the type download records when coins pay.
        for (Catalogue.Chapter c : b.chapters) coinUnlocked |= st.unlockType(u, b, c.num) == 0;
        // cid is the first genre or 0. nowChapter is the number of chapters. countAdUnlocked is
        // today's "video" count, 0 without a user.
        return map("isFree", b.free, "bookId", b.id, "cid", b.genres.isEmpty() ? 0 : b.genres.get(0), "bookName", b.name,
                "cover", cover(r, b), "state", b.state, "intro", b.intro, "nowChapter", b.chapters.size(),
                "stateName", b.stateName(), "onBookshelf", st.onShelf(u, b.id),
                "types", types(r, b), "catalogues", catalogues(r, b, u), "nowReadCount", count(reads(r, b)),
                "score", b.score, "isCoinUnlocked", coinUnlocked, "tags", tags(r, b), "freeChapter", b.freeChapter,
                "countAdUnlocked", u == null ? 0 : st.daily(u.id, "video"),
                "adTimesPerday", r.cat().cfgInt("adTimesPerDay"),
                "progress", h == null ? 0 : h.chapter, "percent", h == null ? 0.0 : h.percent);
    }

    /** The asked book first, then similar ones (the detail carousel). */
    private static Object detailList(NovelServer.Req r) {
        Catalogue.Book b = book(r, r.qInt("bookId"));
        State.User u = r.userOrNull();
        List<Object> l = new ArrayList<>();
        l.add(detail(r, b, u));
        // Up to four similar books follow the asked one, each as a full detail with its whole
        // catalogue.
        for (Catalogue.Book x : page(similar(r, b), 0, 4)) l.add(detail(r, x, u));
        return l;
    }

    private static Object recommend(NovelServer.Req r) {
        Catalogue.Book b = book(r, r.qInt("bookId"));
        return map("items", cards(r, page(similar(r, b), 0, 6)));
    }

    // ------------------------------------------------------------------------------------------------ download, unlock

    /**
     * GET book/download?bookId&chapter: a chapter the user may read (free, unlocked), or one that auto-unlock
     * pays for now (coins first, else bonus); otherwise 5003022 (locked) / 5003024 (auto-unlock, balance short).
     */
    private static Object download(NovelServer.Req r) throws GeneralSecurityException, IOException {
        State st = r.state();
        State.User u = r.userOrNull();
        Catalogue.Book b = book(r, r.qInt("bookId"));
        Catalogue.Chapter c = chapter(b, r.qInt("chapter"));
        // A chapter the user may already read skips payment and goes straight to the blob.
        if (!st.entitled(u, b, c.num)) {
            // Without a user, or with auto-unlock off for this book, the answer is the locked
            // error; no balance is touched.
            if (u == null || !st.autoUnlock(u.id, b.id)) throw error(5003022, "Este capítulo está bloqueado");
            // Coins are tried first, bonus only if coins fall short. With prices 30 coins or 50
            // bonus and a user holding 20 coins and 60 bonus, the bonus path runs, leaving 10
            // bonus, and the unlock is recorded with type 1. The balance is lowered before unlock
            // is called.
            if (u.coin >= b.coin) {
                u.coin -= b.coin;
                st.unlock(u, b, c.num, 0);
            } else if (u.bonus >= b.bonus) {
                u.bonus -= b.bonus;
                st.unlock(u, b, c.num, 1);
            } else {
                throw error(5003024, "Saldo insuficiente para desbloquear este capítulo");
            }
        }
        // A new code per download gives a new AES key, so two downloads of one chapter produce
        // different blobs. Each blob is stored under its own code, which the
        // files/chapter/<unzipCode> path serves.
        String unzipCode = State.randomHex(8);
        byte[] blob = chapterBlob(c.text, unzipCode);
        st.chapterBlobs.put(unzipCode, blob);
        CRC32 crc = new CRC32();
        // The checksum covers the encrypted bytes, and getValue returns it as an unsigned 32-bit
        // value in a long.
        crc.update(blob);
        String url = r.baseUrl() + "files/chapter/" + unzipCode;
        // The whole URL, scheme and slashes included, is percent-encoded, so the app must decode
        // it before fetching.
        return map("url", URLEncoder.encode(url, StandardCharsets.UTF_8), "name", c.name, "chapter", c.num,
                "unzipCode", unzipCode, "crc", crc.getValue());
    }

    static byte[] chapterBlob(String text, String unzipCode) throws GeneralSecurityException, IOException {
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        // Closing the stream in try-with-resources finishes the deflate data. That is why z is
        // read only after the block; reading it inside would give a truncated stream.
        try (DeflaterOutputStream d = new DeflaterOutputStream(z, new Deflater())) {
            d.write(text.getBytes(StandardCharsets.UTF_8));
        }
        // MD5 yields 16 bytes, so this is AES-128. The key depends on the download's unzipCode as
        // well as the shared salt.
        byte[] key = MessageDigest.getInstance("MD5")
                .digest((unzipCode + BookCacheManager.SALT).getBytes(StandardCharsets.UTF_8));
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return c.doFinal(z.toByteArray());
    }

    /** The batch download button shows while the book has chapters this user may not read yet. */
    private static Object batchUnlockButton(NovelServer.Req r) {
        Catalogue.Book b = book(r, r.qInt("bookId"));
        State.User u = r.userOrNull();
        boolean show = false;
        // True as soon as any chapter is not yet readable by this user; for an anonymous user that
        // is every chapter that is not free.
        for (Catalogue.Chapter c : b.chapters) show |= !r.state().entitled(u, b, c.num);
        return map("showDownload", show, "isShowDownload", show);
    }

    private static Object unlockInfo(NovelServer.Req r) {
        Catalogue.Book b = book(r, r.qInt("bookId"));
        State.User u = r.userOrNull();
        // An anonymous user gets auto-unlock off and both balances 0.
        return map("autoUnlock", u != null && r.state().autoUnlock(u.id, b.id),
                "coin", u == null ? 0 : u.coin, "bonus", u == null ? 0 : u.bonus);
    }

    private static Object unlockSwitch(NovelServer.Req r) {
        State.User u = r.user();
        Catalogue.Book b = book(r, r.qInt("bookId"));
        // Only switchOn=1 turns it on; any other value stores false.
        boolean on = r.qInt("switchOn") == 1;
        Map<Integer, Boolean> m = r.state().autoUnlock.computeIfAbsent(u.id, k -> new LinkedHashMap<>());
        // Removing before putting moves the book to the end of the LinkedHashMap, whereas a plain
        // put on an existing key keeps its old place. unlockConfig relies on this switch order.
        m.remove(b.id);
        m.put(b.id, on);
        return null;
    }

    /** The books with auto-unlock on, latest switched first. */
    private static Object unlockConfig(NovelServer.Req r) {
        State.User u = r.user();
        List<Object> l = new ArrayList<>();
        // Entries come in switch order, and inserting each at index 0 reverses them. Switched-off
        // books, and books no longer in the catalogue, are skipped but stay stored.
        for (Map.Entry<Integer, Boolean> e : r.state().autoUnlock.getOrDefault(u.id, Map.of()).entrySet()) {
            Catalogue.Book b = r.cat().book(e.getKey());
            if (e.getValue() && b != null) {
                l.add(0, map("id", b.id, "bookId", b.id, "type", Catalogue.NOVEL, "cover", cover(r, b), "bookName", b.name));
            }
        }
        return map("items", page(l, r.qInt("offset", 0), r.qInt("limit", 20)));
    }

    // ------------------------------------------------------------------------------------------------ shelf, history

    private static Object shelfIndex(NovelServer.Req r) {
        State st = r.state();
        State.User u = r.user();
        // Sorted as a copy so the stored shelf keeps its order.
        List<State.ShelfEntry> shelf = new ArrayList<>(st.shelves.getOrDefault(u.id, List.of()));
        // The key is the later of when the book was shelved and when it was last read. Ties go by
        // libraryId. reversed() applies to the whole chain, so both keys run highest first.
        shelf.sort(Comparator.comparingLong((State.ShelfEntry e) -> {
            State.History h = st.historyOf(u, e.bookId);
            return Math.max(e.time, h == null ? 0 : h.time);
        }).thenComparingInt(e -> e.libraryId).reversed());
        // get(0) needs at least one book in the catalogue; with none it throws.
        Catalogue.Book hot = section(r, 2).get(0), best = section(r, 1).get(0);
        List<Object> items = new ArrayList<>();
        for (State.ShelfEntry e : shelf) {
            Catalogue.Book b = r.cat().book(e.bookId);
            // A shelf entry whose book is gone from the catalogue is hidden, not deleted.
            if (b == null) continue;
            State.History h = st.historyOf(u, b.id);
            Map<String, Object> m = bookCard(r, b);
            m.put("chapterTotal", b.chapters.size());
            m.put("libraryId", e.libraryId);
            m.put("percent", h == null ? 0.0 : h.percent);
            m.put("progress", h == null ? 0 : h.chapter);
            // 2 marks the most read book, 1 the best rated; if one book is both, it gets 2.
            m.put("recommend", b == hot ? 2 : b == best ? 1 : 0);
            items.add(m);
        }
        // Placeholder sent when every book is already on the shelf or in the history.
        Object banner = map("id", -1, "cmd", "", "cover", "", "title", "");
        // Otherwise the banner is the best-rated book this user has neither shelved nor read.
        for (Catalogue.Book b : section(r, 1)) {
            if (!st.onShelf(u, b.id) && st.historyOf(u, b.id) == null) {
                banner = banner(r, b);
                break;
            }
        }
        return map("banner", banner, "items", items);
    }

    private static Object shelfAdd(NovelServer.Req r) {
        State st = r.state();
        State.User u = r.user();
        Catalogue.Book b = book(r, r.bInt("bookId", 0));
        // Adding a book already on the shelf changes nothing, not even its time.
        if (!st.onShelf(u, b.id)) {
            st.shelves.computeIfAbsent(u.id, k -> new ArrayList<>())
                    .add(new State.ShelfEntry(st.nextId(), b.id, System.currentTimeMillis()));
        }
        return null;
    }

    /** {bookId} removes that book; {bookId:0, delVOs:[{libraryId}]} removes those entries. */
    private static Object shelfDel(NovelServer.Req r) {
        State.User u = r.user();
        List<Integer> ids = new ArrayList<>();
        // Ids come from the body's delVOs array, if there is one.
        if (r.body().has("delVOs") && r.body().get("delVOs").isJsonArray()) {
            for (JsonElement e : r.body().getAsJsonArray("delVOs")) ids.add(e.getAsJsonObject().get("libraryId").getAsInt());
        }
        int bookId = r.bInt("bookId", 0);
        // A user with no shelf gets a throwaway list, so nothing is created or stored.
        List<State.ShelfEntry> shelf = r.state().shelves.getOrDefault(u.id, new ArrayList<>());
        // A non-empty delVOs wins and bookId is ignored. Only with no libraryIds does bookId pick
        // what to remove; bookId 0 then matches no shelved book.
        shelf.removeIf(e -> ids.contains(e.libraryId) || (ids.isEmpty() && e.bookId == bookId));
        return null;
    }

    /** GET bookshelf/read/history?offset&limit: newest first; chapter = chapters in the book, progress = chapter read. */
    private static Object history(NovelServer.Req r) {
        State st = r.state();
        State.User u = r.user();
        List<Object> items = new ArrayList<>();
        // Missing parameters default to offset 0 and limit 10.
        for (State.History h : page(st.history(u.id), r.qInt("offset", 0), r.qInt("limit", 10))) {
            Catalogue.Book b = r.cat().book(h.bookId);
            if (b == null) continue;
            // A saved chapter outside the book's range gives null here, so "desc" is sent empty.
            Catalogue.Chapter c = b.chapter(h.chapter);
            items.add(map("bookId", b.id, "bookName", b.name, "bookType", Catalogue.NOVEL, "chapter", b.chapters.size(),
                    "cover", cover(r, b), "desc", c == null ? "" : c.name, "id", h.id, "onLibrary", st.onShelf(u, b.id),
                    "percent", h.percent, "progress", h.chapter, "score", b.score, "state", b.state,
                    "stateName", b.stateName(), "time", h.time, "types", types(r, b)));
        }
        return map("items", items);
    }

    /** POST bookshelf/read/history/upload {bookId, chapter, percent, readTime(seconds)}. */
    private static Object historyUpload(NovelServer.Req r) {
        State st = r.state();
        State.User u = r.user();
        Catalogue.Book b = book(r, r.bInt("bookId", 0));
        Catalogue.Chapter c = chapter(b, r.bInt("chapter", 1));
        Map<Integer, State.History> hs = st.histories.computeIfAbsent(u.id, k -> new LinkedHashMap<>());
        // One history entry per user and book: its id is assigned once and kept on later uploads,
        // while its fields are overwritten.
        State.History h = hs.computeIfAbsent(b.id, k -> new State.History(st.nextId(), b.id));
        h.chapter = c.num;
        // Clamped to 0..1, e.g. 1.4 becomes 1 and -0.2 becomes 0.
        h.percent = Math.max(0, Math.min(1, r.bDouble("percent", 0)));
        h.time = System.currentTimeMillis();
        // readTime is the reader's running total for its session: count what was added since the last upload
        int seconds = Math.max(0, r.bInt("readTime", 0));
        // Tracked per user and book. Uploads of 120 then 300 add 120 then 180; a later 40, being
        // below 300, is taken as a new session and counted in full.
        Integer last = st.lastReadTime.put(u.id + "|" + b.id, seconds);
        st.addDaily(u.id, "read", last != null && seconds >= last ? seconds - last : seconds);
        // Returns today's total after this upload has been added.
        return map("todayReadTime", st.daily(u.id, "read"));
    }

    private static Object historyDel(NovelServer.Req r) {
        State.User u = r.user();
        int id = r.bInt("id", 0);
        // Matches the history entry's own id, not the book id. An unknown id, or a user with no
        // history, removes nothing.
        Map<Integer, State.History> hs = r.state().histories.getOrDefault(u.id, new LinkedHashMap<>());
        hs.values().removeIf(h -> h.id == id);
        return null;
    }
}
