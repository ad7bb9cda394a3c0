/*
 * Builder over a BatchProto, starting from BatchProto.DEFAULT_INSTANCE. The setters call
 * ensureMutable before writing the label or name back to empty, and the item list is exposed
 * read-only.
 */
package com.google.android.gms.internal.measurement;

import java.util.Collections;
import java.util.List;

public final class ProtoBuilder extends AbstractBuilder implements MessageLiteOrBuilder {
  private ProtoBuilder() {
    super(null);
    throw null;
  }

  ProtoBuilder(byte[] ignored) {
    super(BatchProto.DEFAULT_INSTANCE);
  }

  public final ProtoBuilder clearLabel(String label) {
    ensureMutable();
    ((BatchProto) this.instance).setLabel("");
    return this;
  }

  public final ProtoBuilder clearName(String name) {
    ensureMutable();
    ((BatchProto) this.instance).setName("");
    return this;
  }

  public final List getItems() {
    // An unmodifiable view: callers cannot add or remove items through it, but they still see
    // changes to the underlying list.
    return Collections.unmodifiableList(((BatchProto) this.instance).getItemsList());
  }
}
