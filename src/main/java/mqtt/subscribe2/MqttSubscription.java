package mqtt.subscribe2;

/**
 * One subscription entry made of a topic filter, a QoS, a no-local flag, a retain-handling value
 * and a retain-as-published flag. encode packs the four options into one byte, and the static
 * decode and is- methods read the same bits back. The layout is: bits 0–1 hold the QoS code, bit 2
 * no-local, bit 3 retain-as-published, and bits 4–5 retain handling. equals and hashCode both
 * cover all five fields.
 */
public class MqttSubscription implements a5.c_2 {

    private final e2.d_2 topicFilter;
    private final b4.a_2 qos;
    private final boolean noLocal;
    private final a5.a_2 retainHandling;
    private final boolean retainAsPublished;

    public MqttSubscription(e2.d_2 topicFilter, b4.a_2 qos, boolean noLocal, a5.a_2 retainHandling, boolean retainAsPublished) {
        this.topicFilter = topicFilter;
        this.qos = qos;
        this.noLocal = noLocal;
        this.retainHandling = retainHandling;
        this.retainAsPublished = retainAsPublished;
    }

    public byte encode() {
        // Retain handling goes into bits 4 and 5; for example, code 2 gives 0x20. The code must
        // fit in two bits to survive decodeRetainHandling's mask.
        byte optionsByte = (byte) (retainHandling.getCode() << 4);

        if  (retainAsPublished) {
            optionsByte |= 8;
        }

        if (noLocal) {
            optionsByte |= 4;
        }

        // The QoS code fills the low two bits. For example, retain handling 1, retain-as-published
        // true, no-local false and QoS 2 give 0x10|8|2 = 0x1A, which is 26.
        optionsByte |= qos.getCode();

        return optionsByte;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof MqttSubscription)) {
            return false;
        }

        final MqttSubscription other = (MqttSubscription) obj;
        // The topic filter is compared with equals; QoS and retain handling are compared by
        // reference with ==.
        return topicFilter.equals(other.topicFilter)
                && qos == other.qos
                && noLocal == other.noLocal
                && retainHandling == other.retainHandling
                && retainAsPublished == other.retainAsPublished;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier chain over the fields in declaration order, built from the same five
        // fields equals uses.
        return (((((topicFilter.hashCode() * 31 + qos.hashCode()) * 31) + Boolean.hashCode(noLocal)) * 31 +
                retainHandling.hashCode()) * 31) + Boolean.hashCode(retainAsPublished);
    }

    public static boolean isNoLocal(byte optionsByte) {
        // Bit 2. For 26 (0x1A), 26 & 4 is 0, so the result is false.
        return (optionsByte & 4) != 0;
    }

    public static b4.a_2 decodeQos(byte optionsByte) {
        // The mask 3 keeps bits 0–1; for 26 that gives QoS code 2.
        return b4.a_2.fromCode(optionsByte & 3);
    }

    public static boolean isRetainAsPublished(byte optionsByte) {
        // Bit 3. For 26, 26 & 8 is 8, so the result is true.
        return (optionsByte & 8) != 0;
    }

    public static a5.a_2 decodeRetainHandling(byte optionsByte) {
        // Masks bits 4–5 and shifts them down; for 26, 0x10 >> 4 gives 1.
        return a5.a_2.fromCode((optionsByte & 0x30) >> 4);
    }

    private String describeFields() {
        return "topicFilter=" + topicFilter +
                ", qos=" + qos +
                ", noLocal=" + noLocal +
                ", retainHandling=" + retainHandling +
                ", retainAsPublished=" + retainAsPublished;
    }

    /**
     * QoS of this subscription.
     */
    public b4.a_2 getQos() {
        return qos;
    }

    /**
     * Topic filter.
     */
    public e2.d_2 getTopicFilter() {
        return topicFilter;
    }

    @Override
    public String toString() {
        return "MqttSubscription{" +
                describeFields() +
                '}';
    }
}
