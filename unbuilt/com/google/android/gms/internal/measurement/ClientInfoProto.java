/*
 * Protobuf-lite message with a label and a timestamp. bitField0 records which fields were set: bit
 * 1 is the label and bit 2 the timestamp. dynamicMethod serves the runtime's requests for the
 * schema, new instances, builders, the default instance and the shared parser.
 */
package com.google.android.gms.internal.measurement;

public final class ClientInfoProto extends GeneratedMessageLite implements MessageLiteOrBuilder {
  private static volatile Parser PARSER;
  /**
   * Declared before the static block, so the instance already exists when it is registered. The
   * runtime can then find it by class.
   */
  static final ClientInfoProto DEFAULT_INSTANCE = new ClientInfoProto();
  private int bitField0;
  private long timestamp;
  private String label = "";

  static {
    GeneratedMessageLite.registerDefaultInstance(ClientInfoProto.class, DEFAULT_INSTANCE);
  }

  private ClientInfoProto() {}

  public static ClientInfoBuilder newBuilder() {
    return (ClientInfoBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  final void setTimestamp(long timestamp) {
    bitField0 |= 2;
    this.timestamp = timestamp;
  }

  final void setLabel(String label) {
    // Throws NullPointerException on a null label before bitField0 or the field changes.
    label.getClass();
    bitField0 |= 1;
    this.label = label;
  }

  @Override
  protected final Object dynamicMethod(int method, Object arg0, Object arg1) {
    // Selectors start at 1, so method 1 maps to index 0, which reports the message as initialized.
    // Index 1 and unknown values fall to default.
    int index = method - 1;
    Object[] objects;
    Parser parser;
    switch (index) {
      case 0:
        return (byte) 1;
      case 2:
        objects = new Object[] {"", "", ""};
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objects);
      case 3:
        return new ClientInfoProto();
      case 4:
        return new ClientInfoBuilder((byte[]) null);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        parser = PARSER;
        // Double-checked locking. The volatile field publishes a fully built parser, and the
        // second read inside the lock keeps racing threads from each creating one.
        if (parser == null) {
          synchronized (ClientInfoProto.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new LazyParser(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }

        return parser;
      default:
        throw null;
    }
  }
}
