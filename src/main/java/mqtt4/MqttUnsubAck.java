/*
 * Unsubscribe acknowledgement that passes a message id, a reason code list, properties and qos to
 * AlroRelBase.Ack.Reasons. Equality and the hash defer to the base's partialEquals and
 * partialHashCode, and toString wraps describeFields in the class name.
 */
package mqtt4;

import app.util.list.ReasonCodeList;
import reasoncode.HasReasonCodes;
import reasoncode.ReasonCode;
import mqttdata.MqttProperties;
import mqttdata.Qos;
import mqttcore.AlroRelBase;
import textutil.Strings;

public class MqttUnsubAck
     extends AlroRelBase.Ack.Reasons<ReasonCode>
  implements HasReasonCodes
{
  @Override
  public boolean equals(Object obj)
  {
    if (this == obj) return true;
    // instanceof rejects null and other types, so the cast cannot fail.
    if (!(obj instanceof MqttUnsubAck)) return false;
    return partialEquals((MqttUnsubAck) obj);
  }

  public MqttUnsubAck(int messageId, ReasonCodeList<ReasonCode> reasons,
                      MqttProperties properties, Qos qos)
  {
    super(messageId, reasons, properties, qos);
  }

  @Override
  public int hashCode()
  {
    return partialHashCode();
  }

  @Override
  protected String describeFields()
  {
    return "reasonCodes=" + getReasonCodes() +
        Strings.join(", ", super.describeFields());
  }

  @Override
  public String toString()
  {
    return "MqttUnsubAck{" + describeFields() + "}";
  }
}
