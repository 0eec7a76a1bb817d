/*
 * Attaches a label to a Segment; the segment can be read back, while the label can only be set.
 */
package cn.com.zalrivik.venvy.segments;

public final class Anchor{
    private Segment section;
    private String label;

    public final void setSection(Segment section) {
        this.section = section;
    }

    public final Segment getSection() {
        return section;
    }


    public final void setLabel(String label) {
        this.label = label;
    }
}
