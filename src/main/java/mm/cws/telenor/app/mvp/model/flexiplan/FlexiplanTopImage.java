package mm.cws.telenor.app.mvp.model.flexiplan;

import d.d.c.y.c_2;

/**
 * Only link has a setter. The 2x and 3x values are read-only through this class.
 */
public class FlexiplanTopImage {
    @c_2("link")
    private String mLink;

    @c_2("2x")
    private String m2X;

    @c_2("3x")
    private String m3X;

    public String getLink() {
        return mLink;
    }

    public String getM2X() {
        return m2X;
    }

    public String getM3X() {
        return m3X;
    }

    public void setLink(String mLink) {
        this.mLink = mLink;
    }
}
