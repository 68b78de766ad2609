/*
 * A small working replacement of the app's novel server, for tests and the start command.
 * UserApi: sp-user-service (start-up config, accounts, profile, chapter unlock with coins/bonus, messages, feedback,
 * activities, reward videos, read tasks) and sp-vendor-service/storage/upload/ncImg. Pay endpoints are in PayApi.
 */
package com.drabeza.stub.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import static com.drabeza.stub.server.NovelServer.error;
import static com.drabeza.stub.server.NovelServer.map;

final class UserApi {

    private static final String U = "sp-user-service/";
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    /** awardType in award answers */
    static final int AWARD_BONUS = 2;

    private UserApi() {
    }

    static void register(NovelServer s) {
        s.get(U + "common/init", UserApi::init);

        s.post(U + "account/email/register", UserApi::register);
        s.post(U + "account/email/login", UserApi::login);
        s.get(U + "account/email/captcha", UserApi::captcha);
        s.post(U + "account/email/password", UserApi::resetPassword);
        s.post(U + "account/guest/login", UserApi::guestLogin);
        s.post(U + "account/login/oauth", UserApi::oauthLogin);
        s.get(U + "account/profile", r -> userInfo(r.user(), r.token));
        s.post(U + "account/profile/update", UserApi::profileUpdate);
        s.get(U + "account/getVerifyEmail", UserApi::verifyEmail);
        s.post("sp-vendor-service/storage/upload/ncImg", UserApi::upload);

        s.post(U + "account/unlock", UserApi::unlockChapter);
        s.get(U + "ad/video/start", UserApi::videoStart);
        s.get(U + "ad/video/finish", UserApi::videoFinish);

        s.get(U + "notify/list", UserApi::notifyList);

        s.post(U + "feedback/submit", r -> feedback(r, "submit", true));
        s.post(U + "feedback/cancel", r -> feedback(r, "cancel", false));
        s.post(U + "feedback/bookDetail", r -> feedback(r, "bookDetail", false));

        s.post(U + "activity/sharedDone", r -> activityAward(r, "share", true));
        s.post(U + "activity/fiveStarDone", r -> activityAward(r, "fiveStar", false));
        s.post(U + "activity/turnOnNotifyDone", r -> activityAward(r, "turnOnNotify", false));
        s.get(U + "activity/read/task/list", UserApi::readTasks);
        s.get(U + "activity/read/statistic", UserApi::readStatistic);
        s.post(U + "activity/read/task/done", UserApi::readTaskDone);
    }

    // ------------------------------------------------------------------------------------------------ start-up

    private static Object init(NovelServer.Req r) {
        JsonObject c = r.cat().cfg("init");
        String splash = c.get("splashImg").getAsString();
        String img = splash.isEmpty() || splash.startsWith("http") ? splash : r.baseUrl() + splash;
        return map(
                "adConfig", map("adGapSeconds", c.get("adGapSeconds").getAsInt(),
                        "interAdGap", c.get("interAdGap").getAsInt()),
                "config", map("changeLog", c.get("changeLog").getAsString(),
                        "downloadUrl", c.get("downloadUrl").getAsString(),
                        "update", c.get("update").getAsInt(), "version", r.state().version),
                "splash", map("cmd", c.get("splashCmd").getAsString(), "img", img));
    }

    // ------------------------------------------------------------------------------------------------ accounts

    static Map<String, Object> userInfo(State.User u, String token) {
        return map("avatar", u.avatar,
                "gender", u.gender,
                "nickname", u.nickname,
                "token", token,
                "userId", u.id,
                "vipExpire", u.vipExpire,
                "coin", u.coin,
                "bonus", u.bonus,
                "birthday", u.birthday,
                "email", u.email,
                "emailRegister", u.emailRegister,
                "isVisitor", u.visitor);
    }

    private static String checkedEmail(String email) {
        String e = email == null ? "" : email.trim().toLowerCase();
        if (e.isEmpty()) throw error(1002004, "Introduce tu correo electrónico");
        if (!EMAIL.matcher(e).matches()) throw error(1002004, "El correo electrónico no es válido");
        return e;
    }

    private static String checkedPassword(String p) {
        if (p == null || p.length() < 6 || p.length() > 20 || p.chars().anyMatch(Character::isWhitespace)) {
            throw error(1001003, "La contraseña debe tener entre 6 y 20 caracteres, sin espacios");
        }
        return p;
    }

    private static void created(State st, State.User u) {
        st.addMessage(u.id, 0, "¡Bienvenido!",
                "Gracias por unirte, " + u.nickname + ". Descubre nuestras novelas y empieza a leer hoy mismo.",
                "appinovela://app/goToNative?page=discover");
    }

    /** The user registered with this e-mail, or 1002004. */
    private static State.User emailUser(State st, String email) {
        State.User u = st.userByEmail(email);
        if (u == null || !u.emailRegister) throw error(1002004, "Este correo no está registrado");
        return u;
    }

    private static Object register(NovelServer.Req r) {
        State st = r.state();
        String email = checkedEmail(r.bStr("email"));
        String password = checkedPassword(r.bStr("password"));
        if (st.userByEmail(email) != null) throw error(1002004, "Este correo ya está registrado");
        State.User u = st.newUser();
        u.email = email;
        u.password = password;
        u.emailRegister = true;
        u.nickname = email.substring(0, email.indexOf('@'));
        created(st, u);
        return userInfo(u, st.issueToken(u));
    }

    private static Object login(NovelServer.Req r) {
        State st = r.state();
        State.User u = emailUser(st, checkedEmail(r.bStr("email")));
        if (!u.password.equals(r.bStr("password"))) throw error(1001001, "La contraseña no es correcta");
        return userInfo(u, st.issueToken(u));
    }

    private static Object captcha(NovelServer.Req r) {
        State st = r.state();
        String email = checkedEmail(r.q("email"));
        emailUser(st, email);
        String code = State.randomDigits(6);
        st.captchas.put(email, code);
        System.out.println("[novel-server] e-mail code for " + email + ": " + code);
        return null;
    }

    private static Object resetPassword(NovelServer.Req r) {
        State st = r.state();
        String email = checkedEmail(r.bStr("email"));
        State.User u = emailUser(st, email);
        String code = st.captchas.get(email);
        if (code == null || !code.equals(r.bStr("emailCode").trim())) {
            throw error(1001004, "El código de verificación no es correcto");
        }
        u.password = checkedPassword(r.bStr("password"));
        st.captchas.remove(email);
        return userInfo(u, st.issueToken(u));
    }

    private static Object guestLogin(NovelServer.Req r) {
        State st = r.state();
        Integer id = r.device.isEmpty() ? null : st.guestByDevice.get(r.device);
        State.User u;
        if (id == null) {
            u = st.newUser();
            u.visitor = true;
            u.nickname = "Invitado " + u.id;
            if (!r.device.isEmpty()) st.guestByDevice.put(r.device, u.id);
            created(st, u);
        } else {
            u = st.users.get(id);
        }
        return userInfo(u, st.issueToken(u));
    }

    private static Object oauthLogin(NovelServer.Req r) {
        State st = r.state();
        String code = r.bStr("code").trim();
        int source = r.bInt("source", 0);
        if (code.isEmpty() || (source != 2 && source != 4)) throw error(1003001, "No se pudo iniciar sesión con esa cuenta");
        String key = source + ":" + code;
        State.User u = null;
        for (State.User x : st.users.values()) if (key.equals(x.oauthKey)) u = x;
        if (u == null) {
            u = st.newUser();
            u.oauthKey = key;
            u.nickname = (source == 2 ? "Facebook " : "Google ") + u.id;
            created(st, u);
        }
        return userInfo(u, st.issueToken(u));
    }

    private static Object profileUpdate(NovelServer.Req r) {
        State st = r.state();
        State.User u = r.user();
        JsonObject b = r.body();
        if (!u.emailRegister && b.has("email")) {
            String email = checkedEmail(r.bStr("email"));
            State.User other = st.userByEmail(email);
            if (other != null && other != u) throw error(1002004, "Este correo ya está registrado");
            u.email = email;
        }
        if (b.has("nickname") && !r.bStr("nickname").trim().isEmpty()) u.nickname = r.bStr("nickname").trim();
        if (b.has("avatar") && !r.bStr("avatar").isEmpty()) u.avatar = r.bStr("avatar");
        if (b.has("gender")) u.gender = r.bInt("gender", u.gender);
        if (b.has("birthday")) u.birthday = r.bStr("birthday").trim();
        return userInfo(u, r.token);
    }

    private static Object verifyEmail(NovelServer.Req r) {
        State.User u = r.user();
        if (u.email.isEmpty()) throw error(1008009, "Añade un correo electrónico a tu perfil");
        return map("email", u.email);
    }

    /** multipart/form-data, part "image": stored and served back under files/upload/. */
    private static Object upload(NovelServer.Req r) {
        r.user();
        Object[] part = multipartPart(r.body, r.contentType, "image");
        if (part == null) throw error(4000, "Falta la imagen");
        String filename = (String) part[0];
        String ext = filename.contains(".") ? filename.substring(filename.lastIndexOf('.') + 1).toLowerCase() : "jpg";
        if (!ext.matches("[a-z0-9]{1,5}")) ext = "jpg";
        String path = "files/upload/" + r.state().nextId() + "." + ext;
        r.state().files.put(path, (byte[]) part[1]);
        r.state().fileTypes.put(path, (String) part[2]);
        return map("fullPath", r.baseUrl() + path, "path", path);
    }

    /** {filename, bytes, content type} of the named part, or null. */
    static Object[] multipartPart(byte[] body, String contentType, String name) {
        int bi = contentType.indexOf("boundary=");
        if (bi < 0) return null;
        String boundary = contentType.substring(bi + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] sep = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, sep, start);
            if (next < 0 || headEnd < 0 || headEnd > next) return null;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            if (head.toLowerCase().contains("name=\"" + name + "\"")) {
                int end = next - 2; // CRLF before the delimiter
                byte[] data = new byte[Math.max(0, end - (headEnd + 4))];
                System.arraycopy(body, headEnd + 4, data, 0, data.length);
                String filename = "";
                int fi = head.indexOf("filename=\"");
                if (fi >= 0) filename = head.substring(fi + 10, head.indexOf('"', fi + 10));
                String type = "application/octet-stream";
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) type = line.substring(13).trim();
                }
                return new Object[]{filename, data, type};
            }
            pos = next;
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ------------------------------------------------------------------------------------------------ unlock, videos

    static Catalogue.Book book(NovelServer.Req r, int id) {
        Catalogue.Book b = r.cat().book(id);
        if (b == null) throw error(5003001, "El libro no existe");
        return b;
    }

    static Catalogue.Chapter chapter(Catalogue.Book b, int num) {
        Catalogue.Chapter c = b.chapter(num);
        if (c == null) throw error(5003002, "El capítulo no existe");
        return c;
    }

    /** POST account/unlock?bookId&chapter&type (0 coins, 1 bonus). */
    private static Object unlockChapter(NovelServer.Req r) {
        State st = r.state();
        State.User u = r.user();
        Catalogue.Book b = book(r, r.qInt("bookId"));
        int ch = chapter(b, r.qInt("chapter")).num;
        int type = r.qInt("type", 0);
        if (!st.entitled(u, b, ch)) {
            if (type == 0) {
                if (u.coin < b.coin) throw error(6001001, "No tienes suficientes monedas");
                u.coin -= b.coin;
            } else if (type == 1) {
                if (u.bonus < b.bonus) throw error(6001002, "No tienes suficientes bonos");
                u.bonus -= b.bonus;
            } else {
                throw error(4000, "Tipo de desbloqueo no válido");
            }
            st.unlock(u, b, ch, type);
        }
        return null;
    }

    /** GET ad/video/start?bookId&chapter&type: type 1 unlocks a chapter when finished, others give bonus. */
    private static Object videoStart(NovelServer.Req r) {
        State st = r.state();
        State.User u = r.user();
        int bookId = r.qInt("bookId", 0), ch = r.qInt("chapter", 0), type = r.qInt("type", 0);
        if (type == 1) {
            chapter(book(r, bookId), ch);
            if (st.daily(u.id, "video") >= r.cat().cfgInt("adTimesPerDay")) {
                throw error(6003001, "Has alcanzado el límite de vídeos de hoy");
            }
        }
        return null;
    }

    private static Object videoFinish(NovelServer.Req r) {
        State st = r.state();
        State.User u = r.user();
        int bookId = r.qInt("bookId", 0), ch = r.qInt("chapter", 0), type = r.qInt("type", 0);
        if (type == 1) {
            Catalogue.Book b = book(r, bookId);
            if (!st.entitled(u, b, ch)) st.unlock(u, b, ch, 2);
            st.addDaily(u.id, "video", 1);
        } else {
            u.bonus += r.cat().cfgInt("videoAwardBonus");
        }
        return map("countAdUnlocked", st.daily(u.id, "video"));
    }

    // ------------------------------------------------------------------------------------------------ messages, feedback

    /** GET notify/list?pushMessageType&timeStamp&limit&offset: newest first, newer than timeStamp. */
    private static Object notifyList(NovelServer.Req r) {
        State.User u = r.user();
        int type = r.qInt("pushMessageType", 0);
        long since = r.qLong("timeStamp", 0);
        List<State.Message> list = new ArrayList<>();
        for (State.Message m : r.state().messages) {
            if (m.userId == u.id && m.type == type && m.time > since) list.add(m);
        }
        list.sort(Comparator.comparingLong((State.Message m) -> m.time).thenComparingInt(m -> m.id).reversed());
        List<Object> items = new ArrayList<>();
        for (State.Message m : NovelServer.page(list, r.qInt("offset", 0), r.qInt("limit", 20))) {
            items.add(map("id", m.id, "notifyTitle", m.title, "notifyContent", m.content, "notifyTime", m.time,
                    "link", m.link, "messageType", m.type, "pushMessageType", m.type));
        }
        return map("items", items);
    }

    private static Object feedback(NovelServer.Req r, String kind, boolean needsText) {
        State st = r.state();
        State.User u = r.userOrNull();
        if (needsText && r.bStr("desc").trim().isEmpty()) throw error(4001, "El contenido no puede estar vacío");
        st.feedback.add(new State.Feedback(u == null ? 0 : u.id, kind, r.body().deepCopy()));
        if (u != null) {
            st.addMessage(u.id, 1, "Hemos recibido tu comentario",
                    "Gracias por ayudarnos a mejorar. Revisaremos tu mensaje lo antes posible.", "");
        }
        return map("received", st.feedback.size());
    }

    // ------------------------------------------------------------------------------------------------ activities, tasks

    /** Share (once a day), five-star review and notifications (once each) give the bonus in config.awards. */
    private static Object activityAward(NovelServer.Req r, String kind, boolean daily) {
        State st = r.state();
        State.User u = r.user();
        boolean first = daily ? st.onceToday(u.id, kind) : st.once(u.id, kind);
        int amount = first ? r.cat().cfg("awards").get(kind).getAsInt() : 0;
        u.bonus += amount;
        return map("awardType", AWARD_BONUS, "awardAmount", amount);
    }

    private static Object readTasks(NovelServer.Req r) {
        State st = r.state();
        State.User u = r.userOrNull();
        List<Object> items = new ArrayList<>();
        for (Catalogue.ReadTask t : r.cat().readTasks) {
            boolean done = u != null && st.isDoneToday(u.id, "task" + t.readType);
            items.add(map("taskType", 2, "readType", t.readType, "needTime", t.needTime, "done", done));
        }
        return map("items", items);
    }

    private static Object readStatistic(NovelServer.Req r) {
        State.User u = r.userOrNull();
        return map("todayReadTime", u == null ? 0 : r.state().daily(u.id, "read"));
    }

    /** POST activity/read/task/done {isGuest, taskType = readType}: awards once a day when read long enough. */
    private static Object readTaskDone(NovelServer.Req r) {
        State st = r.state();
        State.User u = r.user();
        int readType = r.bInt("taskType", -1);
        Catalogue.ReadTask task = null;
        for (Catalogue.ReadTask t : r.cat().readTasks) if (t.readType == readType) task = t;
        if (task == null || st.daily(u.id, "read") < task.needTime) throw error(7002001, "La tarea aún no está completada");
        if (!st.onceToday(u.id, "task" + readType)) throw error(7002002, "Ya has completado esta tarea hoy");
        u.bonus += task.award;
        return null;
    }
}
