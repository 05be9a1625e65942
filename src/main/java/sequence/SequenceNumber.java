/*
 * Holds a single long in a volatile field, so a write is seen by other threads.
 */
package sequence;

public class SequenceNumber
{
    public volatile long sequenceNumber;
    
    public SequenceNumber(final long sequenceNumber) {
        super();
        this.sequenceNumber = sequenceNumber;
    }
}
