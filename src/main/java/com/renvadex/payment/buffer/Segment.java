/*
 * Holds a window of a byte array as a node in a doubly linked circular list, where pos..limit
 * marks the readable bytes. split lets several segments view one array, but only an owner may have
 * bytes appended, and a shared one may not have its bytes shifted. compact folds a segment into
 * its predecessor through writeTo, then unlinks it with pop and recycles it.
 */
package com.renvadex.payment.buffer;

/**
 * A slice of a byte array, linked with its neighbours in a circular list.
 */
final class Segment {
    final byte[] data;
    /**
     * Index of the first unread byte; limit is one past the last written byte.
     */
    int pos;
    int limit;
    /**
     * Set once another segment views the same array, so writeTo won't move its bytes.
     */
    boolean shared;
    boolean owner;
    Segment next;
    Segment prev;

    Segment() {
        this.data = new byte[2048];
        this.owner = true;
        this.shared = false;
    }

    Segment(Segment shareFrom) {
        this(shareFrom.data, shareFrom.pos, shareFrom.limit);
        shareFrom.shared = true;
    }

    Segment(byte[] data, int pos, int limit) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.owner = false;
        this.shared = true;
    }

    /**
     * Unlinks this segment and returns its successor, or null when it was alone in the ring.
     */
    public Segment pop() {
        Segment successor = this.next != this?this.next:null;
        this.prev.next = this.next;
        this.next.prev = this.prev;
        this.next = null;
        this.prev = null;
        return successor;
    }

    public Segment push(Segment segment) {
        segment.prev = this;
        segment.next = this.next;
        this.next.prev = segment;
        this.next = segment;
        return segment;
    }

    /**
     * The prefix shares this array and is linked just before this segment, which keeps the bytes
     * after the split point.
     */
    public Segment split(int byteCount) {
        if(byteCount > 0 && byteCount <= this.limit - this.pos) {
            Segment prefix = new Segment(this);
            prefix.limit = prefix.pos + byteCount;
            this.pos += byteCount;
            this.prev.push(prefix);
            return prefix;
        } else {
            throw new IllegalArgumentException();
        }
    }

    public void compact() {
        // A segment alone in the ring has no predecessor to merge into.
        if(this.prev == this) {
            throw new IllegalStateException();
        } else if(!this.prev.owner) {
            return;
        } else {
            int byteCount = this.limit - this.pos;
            // The leading gap counts only when prev isn't shared: pos 100 and limit 2000 give 148
            // free bytes, enough for 120.
            if(byteCount > 2048 - this.prev.limit + (this.prev.shared ? 0 : this.prev.pos)) {
                return;
            } else {
                this.writeTo(this.prev, byteCount);
                this.pop();
                // Unlinked before recycling so the pool never gets a segment still in a list.
                SegmentPool.recycle(this);
            }
        }
    }

    public void writeTo(Segment sink, int byteCount) {
        if(!sink.owner) {
            throw new IllegalArgumentException();
        } else {
            // Without tail room, the sink's bytes are first shifted down to index 0.
            if(sink.limit + byteCount > 2048) {
                if(sink.shared) {
                    throw new IllegalArgumentException();
                }

                if(sink.limit + byteCount - sink.pos > 2048) {
                    throw new IllegalArgumentException();
                }

                System.arraycopy(sink.data, sink.pos, sink.data, 0, sink.limit - sink.pos);
                sink.limit -= sink.pos;
                sink.pos = 0;
            }

            System.arraycopy(this.data, this.pos, sink.data, sink.limit, byteCount);
            sink.limit += byteCount;
            this.pos += byteCount;
        }
    }
}
