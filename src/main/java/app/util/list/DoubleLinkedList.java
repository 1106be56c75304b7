/*
 * Keeps an intrusive doubly linked list, where each element extends ListNode and carries its own
 * prev/next links, so elements are linked without wrapper objects. head and tail mark the ends,
 * and size counts the calls to append, prepend and remove. Only this class writes the links,
 * through the package-private fields.
 */
package app.util.list;

/**
 * 双向链表
 */
public class DoubleLinkedList<N extends DoubleLinkedList.ListNode<N>> {

    private N head;
    private N tail;
    private int size;

    public DoubleLinkedList() {
    }

    /**
     * An empty list is detected by a null tail, and the node then becomes both ends. Otherwise the
     * node is linked after the tail; its own next is not reset, so it must arrive detached.
     */
    public void append(N node) {
        if (tail == null) {
            tail = node;
            head = node;
        } else {
            tail.next = node;
            node.prev = tail;
            tail = node;
        }
        size++;
    }

    public void prepend(N node) {
        if (head == null) {
            tail = node;
            head = node;
        } else {
            head.prev = node;
            node.next = head;
            head = node;
        }
        size++;
    }

    public void clear() {
        head = null;
        tail = null;
        size = 0;
    }

    /**
     * A null prev means the node was the head, and a null next means it was the tail, so the
     * neighbours or the ends are rewired to match. The node must belong to this list, because size
     * drops by one without any check.
     */
    public void remove(N node) {
        N np = node.prev;
        N nn = node.next;

        if (np == null) {
            head = nn;
        } else {
            np.next = nn;
        }
        if (nn == null) {
            tail = np;
        } else {
            nn.prev = np;
        }
        node.prev = null;
        node.next = null;

        size--;
    }

    /**
     * other takes node's exact position, so size stays the same; node keeps its old prev/next
     * links.
     */
    public void replace(N node, N other) {
        N np = node.prev;
        N nn = node.next;

        other.prev = np;
        other.next = nn;
        if (np == null) {
            head = other;
        } else {
            np.next = other;
        }
        if (nn == null) {
            tail = other;
        } else {
            nn.prev = other;
        }
    }

    /**
     * 记录节点
     */
    public abstract static class ListNode<N extends ListNode<N>> {
        /**
         * Written only by the list's methods; subclasses can read them through getPrev and
         * getNext.
         */
        N prev;
        N next;

        public N getNext() {
            return next;
        }

        public N getPrev() {
            return prev;
        }

    }

    public N getHead() {
        return head;
    }

    public N getTail() {
        return tail;
    }

    /**
     * Emptiness comes from head, not from size.
     */
    public boolean isEmpty() {
        return head == null;
    }


}
