/*
 * Models a profile as a tree of Parcelable public-field objects. The profile holds a Location and
 * a list of Pages; each Page holds a list of Taps, each Tap holds a Stat and a list of Cmds, each
 * Cmd holds a list of Acts, and each Act holds a list of Stms. Every class writes its fields in a
 * fixed order in writeToParcel and reads them back in that same order in its Parcel constructor,
 * which is reached through its static CREATOR. Nested objects are written by recursing into their
 * own writeToParcel. Each write order and read order must stay in step, because a Parcel stores
 * values by position and not by name.
 */
package com.brirebex.smarthome.base.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SpadX6Profile implements Parcelable {

    public String _d;
    public long fid;
    public long uid;
    public Location location;
    public String version;
    public String collectionName;
    public List<Page> pages;

    /**
     * Holds two integers, pn and ptype, and a list of Taps.
     */
    public static class Page implements Parcelable {

        public int pn;
        public int ptype;
        public List<Tap> taps;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes pn, then ptype, then the tap list; the Parcel constructor must read in
            // exactly this order, because swapping the two int reads would silently hand ptype's
            // value to pn.
            dest.writeInt(this.pn);
            dest.writeInt(this.ptype);
            dest.writeTypedList(this.taps);
        }

        public Page() {
        }

        protected Page(Parcel in) {
            this.pn = in.readInt();
            this.ptype = in.readInt();
            // createTypedArrayList rebuilds each Tap through Tap.CREATOR, so Tap's own read order
            // and write order must also agree for this list to come back intact.
            this.taps = in.createTypedArrayList(Tap.CREATOR);
        }

        /**
         * Android finds this field by name when unparceling, so it must stay public, static and
         * named CREATOR; the same holds for each CREATOR below.
         */
        public static final Parcelable.Creator<Page> CREATOR = new Parcelable.Creator<Page>() {
            @Override
            public Page createFromParcel(Parcel source) {
                return new Page(source);
            }

            @Override
            public Page[] newArray(int size) {
                return new Page[size];
            }
        };
    }

    /**
     * Holds an integer tn, a name, a single Stat and a list of Cmds.
     */
    public static class Tap implements Parcelable {

        public int tn;
        public String tname;
        public Stat stat;
        public List<Cmd> cmds;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes stat after cmds even though stat is declared first; what matters is that the
            // constructor reads the same sequence: tn, tname, cmds, stat.
            dest.writeInt(this.tn);
            dest.writeString(this.tname);
            dest.writeTypedList(this.cmds);
            dest.writeParcelable(this.stat, flags);
        }

        public Tap() {
        }

        protected Tap(Parcel in) {
            this.tn = in.readInt();
            this.tname = in.readString();
            this.cmds = in.createTypedArrayList(Cmd.CREATOR);
            // writeParcelable stores the object's class name, and the Stat class loader lets
            // readParcelable resolve that name back to Stat.
            this.stat = in.readParcelable(Stat.class.getClassLoader());
        }

        public static final Parcelable.Creator<Tap> CREATOR = new Parcelable.Creator<Tap>() {
            @Override
            public Tap createFromParcel(Parcel source) {
                return new Tap(source);
            }

            @Override
            public Tap[] newArray(int size) {
                return new Tap[size];
            }
        };

        /**
         * Prints cmds through each Cmd's toString, which in turn prints its Acts and their Stms,
         * so one call dumps the whole subtree below this tap.
         */
        @Override
        public String toString() {
            return "Tap{" +
                    "tn=" + tn +
                    ", tname='" + tname + '\'' +
                    ", cmds=" + cmds +
                    ", stat=" + stat +
                    '}';
        }
    }

    /**
     * Holds an integer cn, a name and a list of Acts; the two-argument constructor leaves acts
     * null.
     */
    public static class Cmd implements Parcelable {

        public int cn;
        public String cname;
        public List<Act> acts;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.cn);
            dest.writeString(this.cname);
            // A Cmd built with the two-argument constructor still parcels: writeTypedList writes a
            // null list as a marker, and createTypedArrayList turns that marker back into null.
            dest.writeTypedList(this.acts);
        }

        public Cmd() {
        }

        public Cmd(int cn, String cname) {
            this.cn = cn;
            this.cname = cname;
        }

        protected Cmd(Parcel in) {
            this.cn = in.readInt();
            this.cname = in.readString();
            this.acts = in.createTypedArrayList(Act.CREATOR);
        }

        public static final Parcelable.Creator<Cmd> CREATOR = new Parcelable.Creator<Cmd>() {
            @Override
            public Cmd createFromParcel(Parcel source) {
                return new Cmd(source);
            }

            @Override
            public Cmd[] newArray(int size) {
                return new Cmd[size];
            }
        };

        @Override
        public String toString() {
            return "Cmd{" +
                    "cn=" + cn +
                    ", cname='" + cname + '\'' +
                    ", acts=" + acts +
                    '}';
        }
    }

    /**
     * Holds an integer an, a long fid, a string scnid and a list of Stms.
     */
    public static class Act implements Parcelable {
        public int an;
        public long fid;
        public String scnid;
        public List<Stm> stms;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.an);
            // fid is a long, so writeLong must pair with readLong; reading it with readInt would
            // take only half of its bytes and shift every later field.
            dest.writeLong(this.fid);
            // Writes stms before scnid, the reverse of declaration order; the constructor reads in
            // this same order, so moving only one of the two lines would make the reader take the
            // list's bytes as a string.
            dest.writeTypedList(this.stms);
            dest.writeString(this.scnid);
        }

        public Act() {
        }

        protected Act(Parcel in) {
            this.an = in.readInt();
            this.fid = in.readLong();
            this.stms = in.createTypedArrayList(Stm.CREATOR);
            this.scnid = in.readString();
        }

        public static final Parcelable.Creator<Act> CREATOR = new Parcelable.Creator<Act>() {
            @Override
            public Act createFromParcel(Parcel source) {
                return new Act(source);
            }

            @Override
            public Act[] newArray(int size) {
                return new Act[size];
            }
        };

        @Override
        public String toString() {
            return "Act{" +
                    "an=" + an +
                    ", fid=" + fid +
                    ", stms=" + stms +
                    ", scnid='" + scnid + '\'' +
                    '}';
        }
    }

    /**
     * Leaf of the tree: two strings, stmid and stmv, and an integer delay, with no nested objects.
     */
    public static class Stm implements Parcelable {
        public String stmid;
        public String stmv;
        public int delay;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.stmid);
            dest.writeString(this.stmv);
            dest.writeInt(this.delay);
        }

        public Stm() {
        }

        protected Stm(Parcel in) {
            this.stmid = in.readString();
            this.stmv = in.readString();
            this.delay = in.readInt();
        }

        public static final Parcelable.Creator<Stm> CREATOR = new Parcelable.Creator<Stm>() {
            @Override
            public Stm createFromParcel(Parcel source) {
                return new Stm(source);
            }

            @Override
            public Stm[] newArray(int size) {
                return new Stm[size];
            }
        };

        @Override
        public String toString() {
            return "Stm{" +
                    "stmid='" + stmid + '\'' +
                    ", stmv='" + stmv + '\'' +
                    ", delay=" + delay +
                    '}';
        }
    }

    /**
     * Four strings; lat and lng are kept as text rather than numbers, so any numeric use must
     * parse them first.
     */
    public static class Location implements Parcelable {
        public String area;
        public String lat;
        public String lng;
        public String ip;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.area);
            dest.writeString(this.lat);
            dest.writeString(this.lng);
            dest.writeString(this.ip);
        }

        public Location() {
        }

        protected Location(Parcel in) {
            this.area = in.readString();
            this.lat = in.readString();
            this.lng = in.readString();
            this.ip = in.readString();
        }

        public static final Parcelable.Creator<Location> CREATOR = new Parcelable.Creator<Location>() {
            @Override
            public Location createFromParcel(Parcel source) {
                return new Location(source);
            }

            @Override
            public Location[] newArray(int size) {
                return new Location[size];
            }
        };

        @Override
        public String toString() {
            return "Location{" +
                    "area='" + area + '\'' +
                    ", lat='" + lat + '\'' +
                    ", lng='" + lng + '\'' +
                    ", ip='" + ip + '\'' +
                    '}';
        }
    }

    /**
     * Holds a long fid and a string sid; it is the only object that a Tap parcels through
     * writeParcelable rather than inside a typed list.
     */
    public static class Stat implements Parcelable {
        public long fid;
        public String sid;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.fid);
            dest.writeString(this.sid);
        }

        public Stat() {
        }

        protected Stat(Parcel in) {
            this.fid = in.readLong();
            this.sid = in.readString();
        }

        public static final Parcelable.Creator<Stat> CREATOR = new Parcelable.Creator<Stat>() {
            @Override
            public Stat createFromParcel(Parcel source) {
                return new Stat(source);
            }

            @Override
            public Stat[] newArray(int size) {
                return new Stat[size];
            }
        };

        @Override
        public String toString() {
            return "Stat{" +
                    "fid=" + fid +
                    ", sid='" + sid + '\'' +
                    '}';
        }
    }

    /**
     * Returns 0 because no object in this tree carries file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Top-level order is _d, fid, uid, location, version, pages, collectionName; the Parcel
        // constructor mirrors it exactly, and the pages entry recurses down through every Page,
        // Tap, Cmd, Act and Stm.
        dest.writeString(this._d);
        dest.writeLong(this.fid);
        dest.writeLong(this.uid);
        // location may be null: writeParcelable then writes a null marker, and readParcelable
        // returns null for it.
        dest.writeParcelable(this.location, flags);
        dest.writeString(this.version);
        dest.writeTypedList(this.pages);
        dest.writeString(this.collectionName);
    }

    public SpadX6Profile() {
    }

    protected SpadX6Profile(Parcel in) {
        this._d = in.readString();
        this.fid = in.readLong();
        this.uid = in.readLong();
        // The Location class loader lets readParcelable resolve the class name that
        // writeParcelable stored.
        this.location = in.readParcelable(Location.class.getClassLoader());
        this.version = in.readString();
        this.pages = in.createTypedArrayList(Page.CREATOR);
        this.collectionName = in.readString();
    }

    /**
     * Entry point for unparceling a whole profile; createFromParcel runs the protected
     * constructor, which pulls the nested objects through their own CREATORs.
     */
    public static final Parcelable.Creator<SpadX6Profile> CREATOR = new Parcelable.Creator<SpadX6Profile>() {
        @Override
        public SpadX6Profile createFromParcel(Parcel source) {
            return new SpadX6Profile(source);
        }

        @Override
        public SpadX6Profile[] newArray(int size) {
            return new SpadX6Profile[size];
        }
    };

    @Override
    public String toString() {
        return "Profile{" +
                "_d='" + _d + '\'' +
                ", fid=" + fid +
                ", uid=" + uid +
                ", location=" + location +
                ", version='" + version + '\'' +
                ", pages=" + pages +
                ", collectionName='" + collectionName + '\'' +
                '}';
    }
}
