/*
 * Protobuf-lite message holding a count and a timestamp. Bit 1 of bitField0 marks the count as set
 * and bit 2 the timestamp, so the has-methods can tell an explicit zero from an unset field.
 * dynamicMethod supplies the schema, instances, builders and a lazily created shared parser.
 */
package com.google.android.gms.internal.measurement;

public final class CountProto extends GeneratedMessageLite implements MessageLiteOrBuilder {
  private static volatile Parser PARSER;
  static final CountProto DEFAULT_INSTANCE = new CountProto();
  private int bitField0;
  private int count;
  private long timestamp;

  static {
    GeneratedMessageLite.registerDefaultInstance(CountProto.class, DEFAULT_INSTANCE);
  }

  private CountProto() {}

  public static CountBuilder newBuilder() {
    return (CountBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  public final boolean hasTimestamp() {
    // Example: after setTimestamp(5), bitField0 is 2, so this returns true while hasCount returns
    // false.
    return (bitField0 & 2) != 0;
  }

  public final boolean hasCount() {
    // setCount(0) still sets bit 1, so this returns true even though getCount returns 0, the same
    // as when the count was never set.
    return (bitField0 & 1) != 0;
  }

  final void setTimestamp(long timestamp) {
    bitField0 |= 2;
    this.timestamp = timestamp;
  }

  public final int getCount() {
    return count;
  }

  final void setCount(int count) {
    bitField0 |= 1;
    this.count = count;
  }

  @Override
  protected final Object dynamicMethod(int method, Object arg0, Object arg1) {
    // Selectors start at 1. Index 0 reports the message as initialized, and index 1 and unknown
    // values fall to default.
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
        return new CountProto();
      case 4:
        return new CountBuilder((byte[]) null);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        parser = PARSER;
        // The volatile field plus a second read under the class lock means at most one parser is
        // created and shared.
        if (parser == null) {
          synchronized (CountProto.class) {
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

  public final long getTimestamp() {
    return timestamp;
  }
}
