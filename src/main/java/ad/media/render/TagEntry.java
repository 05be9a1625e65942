/*
 * Pairs a byte type with a label, both fixed at construction.
 */
package ad.media.render;

public final class TagEntry {
    private String label;
    private byte type;

    public TagEntry(byte type, String label) {
        this.type = type;
        this.label = label;
    }
}
