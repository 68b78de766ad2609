/*
 * A small working replacement of the app's novel server, for tests and the start command.
 * Catalogue: what is loaded from stubs/server/data: books (catalogue.json + books/<id>.txt, chapters marked by
 * "## <name>" lines, one paragraph per line), categories (genres) and tags, and config.json (init defaults, the
 * product price grid, read tasks, awards). A test may add books with add(Book).
 */
package com.drabeza.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Catalogue {

    /** Book type sent in every "type"/"bookType" field: all stored books are novels. */
    static final int NOVEL = 1;

    public static final class Book {
        public int id;
        public String name = "";
        public String author = "";
        /** A path this server serves (e.g. img/cover/1001.png), or "". */
        public String cover = "";
        public String intro = "";
        public String score = "0.0";
        /** Base read count; readers known to the server are added to it. */
        public int reads;
        /** yyyy-MM-dd */
        public String online = "2024-01-01";
        public List<Integer> genres = new ArrayList<>();
        public List<Integer> tags = new ArrayList<>();
        /** 1 ongoing, 2 finished */
        public int state = 1;
        public boolean free;
        public int freeChapter;
        public int coin;
        public int bonus;
        public transient List<Chapter> chapters = new ArrayList<>();

        /** Free for everybody: a free book, or a chapter up to freeChapter. */
        public boolean isFreeChapter(int chapter) {
            return free || chapter <= freeChapter;
        }

        public Chapter chapter(int num) {
            return num >= 1 && num <= chapters.size() ? chapters.get(num - 1) : null;
        }

        double scoreValue() {
            try {
                return Double.parseDouble(score);
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        String stateName() {
            return state == 2 ? "Completo" : "En curso";
        }
    }

    public static final class Chapter {
        public int num;
        public String name;
        /** Paragraphs, one per line; the title is not part of it. */
        public String text;

        public Chapter(int num, String name, String text) {
            this.num = num;
            this.name = name;
            this.text = text;
        }

        public String firstParagraph() {
            int nl = text.indexOf('\n');
            return nl < 0 ? text : text.substring(0, nl);
        }
    }

    static final class Product {
        String productId;
        int type;
        String typeName;
        String price;
        int coin;
        int bonus;
        int percent;
        boolean onceOnly;
    }

    static final class ReadTask {
        int readType;
        int needTime;
        int award;
    }

    final Map<Integer, Book> books = new LinkedHashMap<>();
    final Map<Integer, String> categories = new LinkedHashMap<>();
    final Map<Integer, String> tags = new LinkedHashMap<>();
    final List<Product> products = new ArrayList<>();
    final List<ReadTask> readTasks = new ArrayList<>();
    final JsonObject config;

    private Catalogue(JsonObject config) {
        this.config = config;
    }

    static Catalogue load(Path dir) throws IOException {
        JsonObject cat = JsonParser.parseString(Files.readString(dir.resolve("catalogue.json"))).getAsJsonObject();
        Catalogue c = new Catalogue(JsonParser.parseString(Files.readString(dir.resolve("config.json"))).getAsJsonObject());
        for (JsonElement e : cat.getAsJsonArray("categories")) {
            c.categories.put(e.getAsJsonObject().get("cid").getAsInt(), e.getAsJsonObject().get("name").getAsString());
        }
        for (JsonElement e : cat.getAsJsonArray("tags")) {
            c.tags.put(e.getAsJsonObject().get("tagId").getAsInt(), e.getAsJsonObject().get("name").getAsString());
        }
        for (JsonElement e : cat.getAsJsonArray("books")) {
            Book b = NovelServer.GSON.fromJson(e, Book.class);
            b.chapters = readChapters(dir.resolve("books").resolve(b.id + ".txt"));
            c.add(b);
        }
        for (JsonElement e : c.config.getAsJsonArray("products")) {
            c.products.add(NovelServer.GSON.fromJson(e, Product.class));
        }
        for (JsonElement e : c.config.getAsJsonArray("readTasks")) {
            c.readTasks.add(NovelServer.GSON.fromJson(e, ReadTask.class));
        }
        return c;
    }

    private static List<Chapter> readChapters(Path file) throws IOException {
        List<Chapter> list = new ArrayList<>();
        String name = null;
        StringBuilder text = new StringBuilder();
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.startsWith("## ")) {
                if (name != null) list.add(new Chapter(list.size() + 1, name, text.toString().trim()));
                name = line.substring(3).trim();
                text.setLength(0);
            } else if (!line.isBlank()) {
                text.append(line.trim()).append('\n');
            }
        }
        if (name != null) list.add(new Chapter(list.size() + 1, name, text.toString().trim()));
        return list;
    }

    /** Adds (or replaces) a book; chapters must be numbered 1..N. */
    public synchronized void add(Book b) {
        books.put(b.id, b);
    }

    public synchronized Book book(int id) {
        return books.get(id);
    }

    public synchronized List<Book> books() {
        return new ArrayList<>(books.values());
    }

    String categoryName(int cid) {
        return categories.getOrDefault(cid, "");
    }

    String tagName(int tagId) {
        return tags.getOrDefault(tagId, "");
    }

    Product product(String productId) {
        for (Product p : products) if (p.productId.equals(productId)) return p;
        return null;
    }

    int cfgInt(String name) {
        return config.get(name).getAsInt();
    }

    JsonObject cfg(String name) {
        return config.getAsJsonObject(name);
    }
}
