package vcjob.server;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

/**
 * The job tests' stand-in for the resume side of the server stand-in, while this branch's
 * Resumes has no resumes yet: users marked complete() have a completed resume (completeness
 * "100"), and RGetInfo, while Resumes does not serve it, answers with an empty resume as a new
 * user's. Everything else goes to the Resumes it wraps. Installed for one test and removed after
 * it; once Resumes keeps real resumes, a test can save one through RSaveInfo instead.
 */
public class ResumeSide extends Resumes {
    private static Field field;
    private final Resumes wrapped;
    private final Set<String> complete = new HashSet<>();

    private ResumeSide(Store store, Resumes wrapped) {
        super(store);
        this.wrapped = wrapped;
    }

    /** Puts the stand-in in front of the server's Resumes. */
    public static ResumeSide install(ApiServer server) {
        synchronized (server.store) {
            ResumeSide side = new ResumeSide(server.store, server.store.resumes);
            set(server.store, side);
            return side;
        }
    }

    /** Gives the server back its own Resumes. */
    public void remove(ApiServer server) {
        synchronized (server.store) {
            set(server.store, wrapped);
        }
    }

    /** The user with this uid has completed the resume. */
    public void complete(String uid) {
        complete.add(uid);
    }

    @Override
    String completeness(Store.User user) {
        return complete.contains(user.uid) ? "100" : wrapped.completeness(user);
    }

    @Override
    JsonObject handle(ApiServer.Call c, Store.User user) {
        JsonObject reply = wrapped.handle(c, user);
        if (c.cmd.equals("RGetInfo") && reply.has("message")
                && reply.get("message").getAsString().equals("unknown command RGetInfo")) {
            JsonObject resume = new JsonObject();
            resume.addProperty("completeness", completeness(user));
            resume.add("userInfo", new JsonObject());
            reply = Store.ok();
            reply.add("list", resume);
        }
        return reply;
    }

    private static void set(Store store, Resumes resumes) {
        try {
            if (field == null) {
                field = Store.class.getDeclaredField("resumes");
                field.setAccessible(true);
            }
            field.set(store, resumes);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
