/*
 * Makes an OkHttp Cookie Java-serializable by writing its fields by hand and building a new Cookie
 * on read. Both Cookie fields are transient, so the default mechanism writes nothing for them;
 * getCookie returns the rebuilt copy when one exists, else the wrapped one.
 */
package net.jalvovia;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

public class SerializableCookie implements Serializable {
    /**
     * Null after deserialization, since final transient fields are not restored.
     */
    private transient final Cookie cookie;
    private transient Cookie decodedCookie;

	public SerializableCookie(Cookie cookie) {
        this.cookie = cookie;
    }

    public Cookie getCookie() {
        Cookie bestCookie = cookie;
        if (decodedCookie != null) {
            bestCookie = decodedCookie;
        }
        return bestCookie;
    }
    

    

    /**
     * The field order here must match readObject exactly; adding or reordering fields breaks
     * reading any stored hex.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {

        out.writeObject(cookie.name());
        out.writeObject(cookie.value());
        out.writeLong(cookie.expiresAt());
        out.writeObject(cookie.domain());
        out.writeObject(cookie.path());
        out.writeBoolean(cookie.secure());
        out.writeBoolean(cookie.httpOnly());
        out.writeBoolean(cookie.hostOnly());
        out.writeBoolean(cookie.persistent());

    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();
        boolean persistent = in.readBoolean();

        // The persistent value read above is not given to the builder; it is read only to keep the
        // stream in step.
        Cookie.Builder builder = new Cookie.Builder();

        builder = builder.name(name);
        builder = builder.value(value);
        builder = builder.expiresAt(expiresAt);
        // hostOnly selects hostOnlyDomain so the rebuilt cookie matches only that exact host, as
        // the original did.
        builder = hostOnly ? builder.hostOnlyDomain(domain) : builder.domain(domain);
        builder = builder.path(path);


        if(secure)
            builder=builder.secure();
        if(httpOnly)
            builder=builder.httpOnly();
        decodedCookie=builder.build();


    }
}
