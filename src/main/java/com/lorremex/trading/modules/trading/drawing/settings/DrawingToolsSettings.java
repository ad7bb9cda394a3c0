package com.lorremex.trading.modules.trading.drawing.settings;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class DrawingToolsSettings extends GeneratedMessageLite<DrawingToolsSettings, DrawingToolsSettings.Builder> implements MessageLiteOrBuilder {
    public static final int HORIZONTALLINES_FIELD_NUMBER = 2;
    private static volatile Parser<DrawingToolsSettings> PARSER = null;
    public static final int TRENDLINES_FIELD_NUMBER = 3;
    public static final int VERTICALLINES_FIELD_NUMBER = 1;
    private static final DrawingToolsSettings DEFAULT_INSTANCE = new DrawingToolsSettings();
    private MapFieldLite<Integer, VerticalLines> verticalLines_ = MapFieldLite.emptyMapField();
    private MapFieldLite<Integer, HorizontalLines> horizontalLines_ = MapFieldLite.emptyMapField();
    private MapFieldLite<Integer, TrendLines> trendLines_ = MapFieldLite.emptyMapField();

    static {
        GeneratedMessageLite.registerDefaultInstance(DrawingToolsSettings.class, DEFAULT_INSTANCE);
    }

    // Default map entries describing the map fields in the message info.
    private static final class HorizontalLinesDefaults {
        static final MapEntryLite<Integer, HorizontalLines> DEFAULT_ENTRY = MapEntryLite.newDefaultInstance(WireFormat.FieldType.INT32, 0, WireFormat.FieldType.MESSAGE, HorizontalLines.getDefaultInstance());
    }

    private static final class TrendLinesDefaults {
        static final MapEntryLite<Integer, TrendLines> DEFAULT_ENTRY = MapEntryLite.newDefaultInstance(WireFormat.FieldType.INT32, 0, WireFormat.FieldType.MESSAGE, TrendLines.getDefaultInstance());
    }

    private static final class VerticalLinesDefaults {
        static final MapEntryLite<Integer, VerticalLines> DEFAULT_ENTRY = MapEntryLite.newDefaultInstance(WireFormat.FieldType.INT32, 0, WireFormat.FieldType.MESSAGE, VerticalLines.getDefaultInstance());
    }

    private DrawingToolsSettings() {
    }

    static DrawingToolsSettings defaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    private MapFieldLite<Integer, HorizontalLines> internalGetHorizontalLines() {
        return this.horizontalLines_;
    }

    private MapFieldLite<Integer, HorizontalLines> internalGetMutableHorizontalLines() {
        if (!this.horizontalLines_.isMutable()) {
            this.horizontalLines_ = this.horizontalLines_.mutableCopy();
        }
        return this.horizontalLines_;
    }

    private MapFieldLite<Integer, TrendLines> internalGetMutableTrendLines() {
        if (!this.trendLines_.isMutable()) {
            this.trendLines_ = this.trendLines_.mutableCopy();
        }
        return this.trendLines_;
    }

    private MapFieldLite<Integer, VerticalLines> internalGetMutableVerticalLines() {
        if (!this.verticalLines_.isMutable()) {
            this.verticalLines_ = this.verticalLines_.mutableCopy();
        }
        return this.verticalLines_;
    }

    private MapFieldLite<Integer, TrendLines> internalGetTrendLines() {
        return this.trendLines_;
    }

    private MapFieldLite<Integer, VerticalLines> internalGetVerticalLines() {
        return this.verticalLines_;
    }

    public static DrawingToolsSettings parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static DrawingToolsSettings parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public boolean containsHorizontalLines(int key) {
        return internalGetHorizontalLines().containsKey(Integer.valueOf(key));
    }

    public boolean containsTrendLines(int key) {
        return internalGetTrendLines().containsKey(Integer.valueOf(key));
    }

    public boolean containsVerticalLines(int key) {
        return internalGetVerticalLines().containsKey(Integer.valueOf(key));
    }

    @Deprecated
    public Map<Integer, HorizontalLines> getHorizontalLines() {
        return getHorizontalLinesMap();
    }

    public int getHorizontalLinesCount() {
        return internalGetHorizontalLines().size();
    }

    public Map<Integer, HorizontalLines> getHorizontalLinesMap() {
        return Collections.unmodifiableMap(internalGetHorizontalLines());
    }

    public HorizontalLines getHorizontalLinesOrDefault(int key, HorizontalLines defaultValue) {
        Map<Integer, HorizontalLines> map = internalGetHorizontalLines();
        return map.containsKey(Integer.valueOf(key)) ? map.get(Integer.valueOf(key)) : defaultValue;
    }

    public HorizontalLines getHorizontalLinesOrThrow(int key) {
        Map<Integer, HorizontalLines> map = internalGetHorizontalLines();
        if (map.containsKey(Integer.valueOf(key))) {
            return map.get(Integer.valueOf(key));
        }
        throw new IllegalArgumentException();
    }

    @Deprecated
    public Map<Integer, TrendLines> getTrendLines() {
        return getTrendLinesMap();
    }

    public int getTrendLinesCount() {
        return internalGetTrendLines().size();
    }

    public Map<Integer, TrendLines> getTrendLinesMap() {
        return Collections.unmodifiableMap(internalGetTrendLines());
    }

    public TrendLines getTrendLinesOrDefault(int key, TrendLines defaultValue) {
        Map<Integer, TrendLines> map = internalGetTrendLines();
        return map.containsKey(Integer.valueOf(key)) ? map.get(Integer.valueOf(key)) : defaultValue;
    }

    public TrendLines getTrendLinesOrThrow(int key) {
        Map<Integer, TrendLines> map = internalGetTrendLines();
        if (map.containsKey(Integer.valueOf(key))) {
            return map.get(Integer.valueOf(key));
        }
        throw new IllegalArgumentException();
    }

    @Deprecated
    public Map<Integer, VerticalLines> getVerticalLines() {
        return getVerticalLinesMap();
    }

    public int getVerticalLinesCount() {
        return internalGetVerticalLines().size();
    }

    public Map<Integer, VerticalLines> getVerticalLinesMap() {
        return Collections.unmodifiableMap(internalGetVerticalLines());
    }

    public VerticalLines getVerticalLinesOrDefault(int key, VerticalLines defaultValue) {
        Map<Integer, VerticalLines> map = internalGetVerticalLines();
        return map.containsKey(Integer.valueOf(key)) ? map.get(Integer.valueOf(key)) : defaultValue;
    }

    public VerticalLines getVerticalLinesOrThrow(int key) {
        Map<Integer, VerticalLines> map = internalGetVerticalLines();
        if (map.containsKey(Integer.valueOf(key))) {
            return map.get(Integer.valueOf(key));
        }
        throw new IllegalArgumentException();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DrawingToolsSettings();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"verticalLines_", VerticalLinesDefaults.DEFAULT_ENTRY, "horizontalLines_", HorizontalLinesDefaults.DEFAULT_ENTRY, "trendLines_", TrendLinesDefaults.DEFAULT_ENTRY};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0003\u0000\u0000\u00012\u00022\u00032", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<DrawingToolsSettings> parser = PARSER;
                if (parser == null) {
                    synchronized (DrawingToolsSettings.class) {
                        parser = PARSER;
                        if (parser == null) {
                            Parser<DrawingToolsSettings> parser2 = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            parser = parser2;
                            PARSER = parser2;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static Map mutableHorizontalLinesOf(DrawingToolsSettings settings) {
        return settings.getMutableHorizontalLinesMap();
    }

    static Map mutableTrendLinesOf(DrawingToolsSettings settings) {
        return settings.getMutableTrendLinesMap();
    }

    static Map mutableVerticalLinesOf(DrawingToolsSettings settings) {
        return settings.getMutableVerticalLinesMap();
    }

    private Map<Integer, HorizontalLines> getMutableHorizontalLinesMap() {
        return internalGetMutableHorizontalLines();
    }

    private Map<Integer, TrendLines> getMutableTrendLinesMap() {
        return internalGetMutableTrendLines();
    }

    private Map<Integer, VerticalLines> getMutableVerticalLinesMap() {
        return internalGetMutableVerticalLines();
    }

    public static final class VerticalLines extends GeneratedMessageLite<VerticalLines, VerticalLines.Builder> implements MessageLiteOrBuilder {
        private static final VerticalLines DEFAULT_INSTANCE = new VerticalLines();
        private static volatile Parser<VerticalLines> PARSER = null;
        public static final int VERTICALLINES_FIELD_NUMBER = 1;
        private Internal.ProtobufList<VerticalLine> verticalLines_ = emptyProtobufList();

        static {
            GeneratedMessageLite.registerDefaultInstance(VerticalLines.class, DEFAULT_INSTANCE);
        }

        private VerticalLines() {
        }

        static void addVerticalLine(VerticalLines lines, VerticalLine value) {
            lines.addVerticalLines(value);
        }

        static void removeVerticalLineAt(VerticalLines lines, int index) {
            lines.removeVerticalLines(index);
        }

        static void setVerticalLineAt(VerticalLines lines, int index, VerticalLine value) {
            lines.setVerticalLines(index, value);
        }

        private void addVerticalLines(VerticalLine value) {
            value.getClass();
            ensureVerticalLinesIsMutable();
            this.verticalLines_.add(value);
        }

        private void addVerticalLines(int index, VerticalLine value) {
            value.getClass();
            ensureVerticalLinesIsMutable();
            this.verticalLines_.add(index, value);
        }

        private void addAllVerticalLines(Iterable<? extends VerticalLine> values) {
            ensureVerticalLinesIsMutable();
            AbstractMessageLite.addAll(values, this.verticalLines_);
        }

        private void clearVerticalLines() {
            this.verticalLines_ = emptyProtobufList();
        }

        private void ensureVerticalLinesIsMutable() {
            Internal.ProtobufList<VerticalLine> tmp = this.verticalLines_;
            if (!tmp.isModifiable()) {
                this.verticalLines_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void removeVerticalLines(int index) {
            ensureVerticalLinesIsMutable();
            this.verticalLines_.remove(index);
        }

        private void setVerticalLines(int index, VerticalLine value) {
            value.getClass();
            ensureVerticalLinesIsMutable();
            this.verticalLines_.set(index, value);
        }

        public static VerticalLines parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static VerticalLines parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static VerticalLines parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static VerticalLines parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static VerticalLines parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static VerticalLines parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static VerticalLines parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static VerticalLines parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static VerticalLines parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static VerticalLines parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static VerticalLines parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static VerticalLines parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public int getVerticalLinesCount() {
            return this.verticalLines_.size();
        }

        public List<VerticalLine> getVerticalLinesList() {
            return this.verticalLines_;
        }

        public VerticalLineOrBuilder getVerticalLinesOrBuilder(int index) {
            return this.verticalLines_.get(index);
        }

        public List<? extends VerticalLineOrBuilder> getVerticalLinesOrBuilderList() {
            return this.verticalLines_;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(VerticalLines prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new VerticalLines();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objects = {"verticalLines_", VerticalLine.class};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<VerticalLines> parser = PARSER;
                    if (parser == null) {
                        synchronized (VerticalLines.class) {
                            parser = PARSER;
                            if (parser == null) {
                                Parser<VerticalLines> parser2 = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                parser = parser2;
                                PARSER = parser2;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static VerticalLines defaultInstanceForBuilder() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageLite.Builder<VerticalLines, VerticalLines.Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(VerticalLines.defaultInstanceForBuilder());
            }

            public Builder setVerticalLineAt(int i, VerticalLine verticalLine) {
                copyOnWrite();
                VerticalLines.setVerticalLineAt(this.instance, i, verticalLine);
                return this;
            }

            public Builder removeVerticalLineAt(int i) {
                copyOnWrite();
                VerticalLines.removeVerticalLineAt(this.instance, i);
                return this;
            }

            public Builder addVerticalLine(VerticalLine verticalLine) {
                copyOnWrite();
                VerticalLines.addVerticalLine(this.instance, verticalLine);
                return this;
            }
        }

        public static VerticalLines getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<VerticalLines> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public VerticalLine getVerticalLines(int index) {
            return this.verticalLines_.get(index);
        }
    }

    public static final class HorizontalLines extends GeneratedMessageLite<HorizontalLines, HorizontalLines.Builder> implements MessageLiteOrBuilder {
        public static final int HORIZONTALLINES_FIELD_NUMBER = 1;
        private static final HorizontalLines DEFAULT_INSTANCE = new HorizontalLines();
        private static volatile Parser<HorizontalLines> PARSER;
        private Internal.ProtobufList<HorizontalLine> horizontalLines_ = emptyProtobufList();

        static {
            GeneratedMessageLite.registerDefaultInstance(HorizontalLines.class, DEFAULT_INSTANCE);
        }

        private HorizontalLines() {
        }

        static void addHorizontalLine(HorizontalLines lines, HorizontalLine value) {
            lines.addHorizontalLines(value);
        }

        static void removeHorizontalLineAt(HorizontalLines lines, int index) {
            lines.removeHorizontalLines(index);
        }

        static void setHorizontalLineAt(HorizontalLines lines, int index, HorizontalLine value) {
            lines.setHorizontalLines(index, value);
        }

        private void addHorizontalLines(HorizontalLine value) {
            value.getClass();
            ensureHorizontalLinesIsMutable();
            this.horizontalLines_.add(value);
        }

        private void addHorizontalLines(int index, HorizontalLine value) {
            value.getClass();
            ensureHorizontalLinesIsMutable();
            this.horizontalLines_.add(index, value);
        }

        private void addAllHorizontalLines(Iterable<? extends HorizontalLine> values) {
            ensureHorizontalLinesIsMutable();
            AbstractMessageLite.addAll(values, this.horizontalLines_);
        }

        private void clearHorizontalLines() {
            this.horizontalLines_ = emptyProtobufList();
        }

        private void ensureHorizontalLinesIsMutable() {
            Internal.ProtobufList<HorizontalLine> tmp = this.horizontalLines_;
            if (!tmp.isModifiable()) {
                this.horizontalLines_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void removeHorizontalLines(int index) {
            ensureHorizontalLinesIsMutable();
            this.horizontalLines_.remove(index);
        }

        private void setHorizontalLines(int index, HorizontalLine value) {
            value.getClass();
            ensureHorizontalLinesIsMutable();
            this.horizontalLines_.set(index, value);
        }

        public int getHorizontalLinesCount() {
            return this.horizontalLines_.size();
        }

        public List<HorizontalLine> getHorizontalLinesList() {
            return this.horizontalLines_;
        }

        public HorizontalLineOrBuilder getHorizontalLinesOrBuilder(int index) {
            return this.horizontalLines_.get(index);
        }

        public List<? extends HorizontalLineOrBuilder> getHorizontalLinesOrBuilderList() {
            return this.horizontalLines_;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(HorizontalLines prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static HorizontalLines parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static HorizontalLines parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static HorizontalLines parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static HorizontalLines parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static HorizontalLines parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static HorizontalLines parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static HorizontalLines parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static HorizontalLines parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static HorizontalLines parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static HorizontalLines parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static HorizontalLines parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static HorizontalLines parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new HorizontalLines();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objects = {"horizontalLines_", HorizontalLine.class};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<HorizontalLines> parser = PARSER;
                    if (parser == null) {
                        synchronized (HorizontalLines.class) {
                            parser = PARSER;
                            if (parser == null) {
                                Parser<HorizontalLines> parser2 = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                parser = parser2;
                                PARSER = parser2;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static HorizontalLines defaultInstanceForBuilder() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageLite.Builder<HorizontalLines, HorizontalLines.Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(HorizontalLines.defaultInstanceForBuilder());
            }

            public Builder setHorizontalLineAt(int i, HorizontalLine horizontalLine) {
                copyOnWrite();
                HorizontalLines.setHorizontalLineAt(this.instance, i, horizontalLine);
                return this;
            }

            public Builder removeHorizontalLineAt(int i) {
                copyOnWrite();
                HorizontalLines.removeHorizontalLineAt(this.instance, i);
                return this;
            }

            public Builder addHorizontalLine(HorizontalLine horizontalLine) {
                copyOnWrite();
                HorizontalLines.addHorizontalLine(this.instance, horizontalLine);
                return this;
            }
        }

        public static HorizontalLines getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<HorizontalLines> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public HorizontalLine getHorizontalLines(int index) {
            return this.horizontalLines_.get(index);
        }
    }

    public static final class TrendLines extends GeneratedMessageLite<TrendLines, TrendLines.Builder> implements MessageLiteOrBuilder {
        private static final TrendLines DEFAULT_INSTANCE = new TrendLines();
        private static volatile Parser<TrendLines> PARSER = null;
        public static final int TRENDLINES_FIELD_NUMBER = 1;
        private Internal.ProtobufList<TrendLine> trendLines_ = emptyProtobufList();

        static {
            GeneratedMessageLite.registerDefaultInstance(TrendLines.class, DEFAULT_INSTANCE);
        }

        private TrendLines() {
        }

        static void addTrendLine(TrendLines lines, TrendLine value) {
            lines.addTrendLines(value);
        }

        static void removeTrendLineAt(TrendLines lines, int index) {
            lines.removeTrendLines(index);
        }

        static void setTrendLineAt(TrendLines lines, int index, TrendLine value) {
            lines.setTrendLines(index, value);
        }

        private void addTrendLines(TrendLine value) {
            value.getClass();
            ensureTrendLinesIsMutable();
            this.trendLines_.add(value);
        }

        private void addTrendLines(int index, TrendLine value) {
            value.getClass();
            ensureTrendLinesIsMutable();
            this.trendLines_.add(index, value);
        }

        private void addAllTrendLines(Iterable<? extends TrendLine> values) {
            ensureTrendLinesIsMutable();
            AbstractMessageLite.addAll(values, this.trendLines_);
        }

        private void clearTrendLines() {
            this.trendLines_ = emptyProtobufList();
        }

        private void ensureTrendLinesIsMutable() {
            Internal.ProtobufList<TrendLine> tmp = this.trendLines_;
            if (!tmp.isModifiable()) {
                this.trendLines_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void removeTrendLines(int index) {
            ensureTrendLinesIsMutable();
            this.trendLines_.remove(index);
        }

        private void setTrendLines(int index, TrendLine value) {
            value.getClass();
            ensureTrendLinesIsMutable();
            this.trendLines_.set(index, value);
        }

        public static TrendLines parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public int getTrendLinesCount() {
            return this.trendLines_.size();
        }

        public List<TrendLine> getTrendLinesList() {
            return this.trendLines_;
        }

        public TrendLineOrBuilder getTrendLinesOrBuilder(int index) {
            return this.trendLines_.get(index);
        }

        public List<? extends TrendLineOrBuilder> getTrendLinesOrBuilderList() {
            return this.trendLines_;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(TrendLines prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new TrendLines();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objects = {"trendLines_", TrendLine.class};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<TrendLines> parser = PARSER;
                    if (parser == null) {
                        synchronized (TrendLines.class) {
                            parser = PARSER;
                            if (parser == null) {
                                Parser<TrendLines> parser2 = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                parser = parser2;
                                PARSER = parser2;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static TrendLines defaultInstanceForBuilder() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageLite.Builder<TrendLines, TrendLines.Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(TrendLines.defaultInstanceForBuilder());
            }

            public Builder setTrendLineAt(int i, TrendLine trendLine) {
                copyOnWrite();
                TrendLines.setTrendLineAt(this.instance, i, trendLine);
                return this;
            }

            public Builder removeTrendLineAt(int i) {
                copyOnWrite();
                TrendLines.removeTrendLineAt(this.instance, i);
                return this;
            }

            public Builder addTrendLine(TrendLine trendLine) {
                copyOnWrite();
                TrendLines.addTrendLine(this.instance, trendLine);
                return this;
            }
        }

        public static TrendLines getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<TrendLines> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public TrendLine getTrendLines(int index) {
            return this.trendLines_.get(index);
        }

        public static TrendLines parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static TrendLines parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static TrendLines parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static TrendLines parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static TrendLines parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static TrendLines parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static TrendLines parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static TrendLines parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static TrendLines parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static TrendLines parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static TrendLines parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
    }

    public static final class VerticalLine extends GeneratedMessageLite<VerticalLine, VerticalLine.Builder> implements VerticalLineOrBuilder {
        public static final int ID_FIELD_NUMBER = 1;
        private static volatile Parser<VerticalLine> PARSER = null;
        public static final int POINT_FIELD_NUMBER = 4;
        public static final int STYLE_FIELD_NUMBER = 3;
        public static final int TIMEUPDATED_FIELD_NUMBER = 2;
        private static final VerticalLine DEFAULT_INSTANCE = new VerticalLine();
        private int bitField0_;
        private long id_;
        private Point point_;
        private LineStyle style_;
        private long timeUpdated_;

        static {
            GeneratedMessageLite.registerDefaultInstance(VerticalLine.class, DEFAULT_INSTANCE);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<VerticalLine, VerticalLine.Builder> implements VerticalLineOrBuilder {
            private Builder() {
                super(VerticalLine.defaultInstanceForBuilder());
            }

            public Builder setTimeUpdated(long value) {
                copyOnWrite();
                VerticalLine.assignTimeUpdated(this.instance, value);
                return this;
            }

            public Builder setId(long value) {
                copyOnWrite();
                VerticalLine.assignId(this.instance, value);
                return this;
            }

            public Builder setStyle(LineStyle value) {
                copyOnWrite();
                VerticalLine.assignStyle(this.instance, value);
                return this;
            }

            public Builder setPoint(Point value) {
                copyOnWrite();
                VerticalLine.assignPoint(this.instance, value);
                return this;
            }
        }

        static void assignId(VerticalLine line, long value) {
            line.setId(value);
        }

        static void assignPoint(VerticalLine line, Point value) {
            line.setPoint(value);
        }

        static void assignStyle(VerticalLine line, LineStyle value) {
            line.setStyle(value);
        }

        static void assignTimeUpdated(VerticalLine line, long value) {
            line.setTimeUpdated(value);
        }

        private void clearId() {
            this.id_ = 0L;
        }

        private void clearPoint() {
            this.point_ = null;
            this.bitField0_ &= -3;
        }

        private void clearStyle() {
            this.style_ = null;
            this.bitField0_ &= -2;
        }

        private void clearTimeUpdated() {
            this.timeUpdated_ = 0L;
        }

        private void mergePoint(Point value) {
            value.getClass();
            Point point = this.point_;
            if (point == null || point == Point.getDefaultInstance()) {
                this.point_ = value;
            } else {
                this.point_ = Point.newBuilder(this.point_).mergeFrom(value).buildPartial();
            }
            this.bitField0_ |= 2;
        }

        private void mergeStyle(LineStyle value) {
            value.getClass();
            LineStyle lineStyle = this.style_;
            if (lineStyle == null || lineStyle == LineStyle.getDefaultInstance()) {
                this.style_ = value;
            } else {
                this.style_ = LineStyle.newBuilder(this.style_).mergeFrom(value).buildPartial();
            }
            this.bitField0_ |= 1;
        }

        private void setId(long value) {
            this.id_ = value;
        }

        private void setPoint(Point value) {
            value.getClass();
            this.point_ = value;
            this.bitField0_ |= 2;
        }

        private void setStyle(LineStyle value) {
            value.getClass();
            this.style_ = value;
            this.bitField0_ |= 1;
        }

        private void setTimeUpdated(long value) {
            this.timeUpdated_ = value;
        }

        public long getId() {
            return this.id_;
        }

        public Point getPoint() {
            Point point = this.point_;
            return point == null ? Point.getDefaultInstance() : point;
        }

        public LineStyle getStyle() {
            LineStyle lineStyle = this.style_;
            return lineStyle == null ? LineStyle.getDefaultInstance() : lineStyle;
        }

        public long getTimeUpdated() {
            return this.timeUpdated_;
        }

        public boolean hasPoint() {
            return (this.bitField0_ & 2) != 0;
        }

        public boolean hasStyle() {
            return (this.bitField0_ & 1) != 0;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(VerticalLine prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static VerticalLine parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static VerticalLine parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new VerticalLine();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objects = {"bitField0_", "id_", "timeUpdated_", "style_", "point_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0002\u0002\u0002\u0003\u1009\u0000\u0004\u1009\u0001", objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<VerticalLine> parser = PARSER;
                    if (parser == null) {
                        synchronized (VerticalLine.class) {
                            parser = PARSER;
                            if (parser == null) {
                                Parser<VerticalLine> parser2 = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                parser = parser2;
                                PARSER = parser2;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static VerticalLine defaultInstanceForBuilder() {
            return DEFAULT_INSTANCE;
        }

        private VerticalLine() {
        }

        public static VerticalLine getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<VerticalLine> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static VerticalLine parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static VerticalLine parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static VerticalLine parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static VerticalLine parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static VerticalLine parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static VerticalLine parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static VerticalLine parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static VerticalLine parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static VerticalLine parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static VerticalLine parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
    }

    public static final class HorizontalLine extends GeneratedMessageLite<HorizontalLine, HorizontalLine.Builder> implements HorizontalLineOrBuilder {
        public static final int ID_FIELD_NUMBER = 1;
        private static volatile Parser<HorizontalLine> PARSER = null;
        public static final int POINT_FIELD_NUMBER = 4;
        public static final int STYLE_FIELD_NUMBER = 3;
        public static final int TIMEUPDATED_FIELD_NUMBER = 2;
        private static final HorizontalLine DEFAULT_INSTANCE = new HorizontalLine();
        private int bitField0_;
        private long id_;
        private Point point_;
        private LineStyle style_;
        private long timeUpdated_;

        static {
            GeneratedMessageLite.registerDefaultInstance(HorizontalLine.class, DEFAULT_INSTANCE);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<HorizontalLine, HorizontalLine.Builder> implements HorizontalLineOrBuilder {
            private Builder() {
                super(HorizontalLine.defaultInstanceForBuilder());
            }

            public Builder setTimeUpdated(long value) {
                copyOnWrite();
                HorizontalLine.assignTimeUpdated(this.instance, value);
                return this;
            }

            public Builder setId(long value) {
                copyOnWrite();
                HorizontalLine.assignId(this.instance, value);
                return this;
            }

            public Builder setStyle(LineStyle value) {
                copyOnWrite();
                HorizontalLine.assignStyle(this.instance, value);
                return this;
            }

            public Builder setPoint(Point value) {
                copyOnWrite();
                HorizontalLine.assignPoint(this.instance, value);
                return this;
            }
        }

        static void assignId(HorizontalLine line, long value) {
            line.setId(value);
        }

        static void assignPoint(HorizontalLine line, Point value) {
            line.setPoint(value);
        }

        static void assignStyle(HorizontalLine line, LineStyle value) {
            line.setStyle(value);
        }

        static void assignTimeUpdated(HorizontalLine line, long value) {
            line.setTimeUpdated(value);
        }

        private void clearId() {
            this.id_ = 0L;
        }

        private void clearPoint() {
            this.point_ = null;
            this.bitField0_ &= -3;
        }

        private void clearStyle() {
            this.style_ = null;
            this.bitField0_ &= -2;
        }

        private void clearTimeUpdated() {
            this.timeUpdated_ = 0L;
        }

        private void mergePoint(Point value) {
            value.getClass();
            Point point = this.point_;
            if (point == null || point == Point.getDefaultInstance()) {
                this.point_ = value;
            } else {
                this.point_ = Point.newBuilder(this.point_).mergeFrom(value).buildPartial();
            }
            this.bitField0_ |= 2;
        }

        private void mergeStyle(LineStyle value) {
            value.getClass();
            LineStyle lineStyle = this.style_;
            if (lineStyle == null || lineStyle == LineStyle.getDefaultInstance()) {
                this.style_ = value;
            } else {
                this.style_ = LineStyle.newBuilder(this.style_).mergeFrom(value).buildPartial();
            }
            this.bitField0_ |= 1;
        }

        private void setId(long value) {
            this.id_ = value;
        }

        private void setPoint(Point value) {
            value.getClass();
            this.point_ = value;
            this.bitField0_ |= 2;
        }

        private void setStyle(LineStyle value) {
            value.getClass();
            this.style_ = value;
            this.bitField0_ |= 1;
        }

        private void setTimeUpdated(long value) {
            this.timeUpdated_ = value;
        }

        public long getId() {
            return this.id_;
        }

        public Point getPoint() {
            Point point = this.point_;
            return point == null ? Point.getDefaultInstance() : point;
        }

        public LineStyle getStyle() {
            LineStyle lineStyle = this.style_;
            return lineStyle == null ? LineStyle.getDefaultInstance() : lineStyle;
        }

        public long getTimeUpdated() {
            return this.timeUpdated_;
        }

        public boolean hasPoint() {
            return (this.bitField0_ & 2) != 0;
        }

        public boolean hasStyle() {
            return (this.bitField0_ & 1) != 0;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(HorizontalLine prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static HorizontalLine parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static HorizontalLine parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new HorizontalLine();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objects = {"bitField0_", "id_", "timeUpdated_", "style_", "point_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0002\u0002\u0002\u0003\u1009\u0000\u0004\u1009\u0001", objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<HorizontalLine> parser = PARSER;
                    if (parser == null) {
                        synchronized (HorizontalLine.class) {
                            parser = PARSER;
                            if (parser == null) {
                                Parser<HorizontalLine> parser2 = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                parser = parser2;
                                PARSER = parser2;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static HorizontalLine defaultInstanceForBuilder() {
            return DEFAULT_INSTANCE;
        }

        private HorizontalLine() {
        }

        public static HorizontalLine getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<HorizontalLine> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static HorizontalLine parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static HorizontalLine parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static HorizontalLine parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static HorizontalLine parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static HorizontalLine parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static HorizontalLine parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static HorizontalLine parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static HorizontalLine parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static HorizontalLine parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static HorizontalLine parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
    }

    public static final class LineStyle extends GeneratedMessageLite<LineStyle, LineStyle.Builder> implements MessageLiteOrBuilder {
        public static final int COLOR_FIELD_NUMBER = 1;
        public static final int DASHEDLINESTYLE_FIELD_NUMBER = 4;
        private static volatile Parser<LineStyle> PARSER = null;
        public static final int SOLIDLINESTYLE_FIELD_NUMBER = 3;
        public static final int THICKNESS_FIELD_NUMBER = 2;
        private static final LineStyle DEFAULT_INSTANCE = new LineStyle();
        private int bitField0_;
        private int color_;
        private DashedLineStyle dashedLineStyle_;
        private SolidLineStyle solidLineStyle_;
        private float thickness_;

        static {
            GeneratedMessageLite.registerDefaultInstance(LineStyle.class, DEFAULT_INSTANCE);
        }

        public static final class DashedLineStyle extends GeneratedMessageLite<DashedLineStyle, DashedLineStyle.Builder> implements MessageLiteOrBuilder {
            public static final int DASHGAP_FIELD_NUMBER = 2;
            public static final int DASH_FIELD_NUMBER = 1;
            private static volatile Parser<DashedLineStyle> PARSER = null;
            private static final DashedLineStyle DEFAULT_INSTANCE = new DashedLineStyle();
            private float dashGap_;
            private float dash_;

            static {
                GeneratedMessageLite.registerDefaultInstance(DashedLineStyle.class, DEFAULT_INSTANCE);
            }

            public static final class Builder extends GeneratedMessageLite.Builder<DashedLineStyle, DashedLineStyle.Builder> implements MessageLiteOrBuilder {
                private Builder() {
                    super(DashedLineStyle.defaultInstanceForBuilder());
                }

                public Builder setDashGap(float value) {
                    copyOnWrite();
                    DashedLineStyle.assignDashGap(this.instance, value);
                    return this;
                }

                public Builder setDash(float value) {
                    copyOnWrite();
                    DashedLineStyle.assignDash(this.instance, value);
                    return this;
                }
            }

            static void assignDash(DashedLineStyle style, float value) {
                style.setDash(value);
            }

            static void assignDashGap(DashedLineStyle style, float value) {
                style.setDashGap(value);
            }

            private void clearDash() {
                this.dash_ = 0.0f;
            }

            private void clearDashGap() {
                this.dashGap_ = 0.0f;
            }

            private void setDash(float value) {
                this.dash_ = value;
            }

            private void setDashGap(float value) {
                this.dashGap_ = value;
            }

            public float getDash() {
                return this.dash_;
            }

            public float getDashGap() {
                return this.dashGap_;
            }

            public static Builder newBuilder() {
                return (Builder) DEFAULT_INSTANCE.createBuilder();
            }

            public static Builder newBuilder(DashedLineStyle prototype) {
                return DEFAULT_INSTANCE.createBuilder(prototype);
            }

            public static DashedLineStyle parseDelimitedFrom(InputStream input) throws IOException {
                return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
            }

            public static DashedLineStyle parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            @Override
            protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE:
                        return new DashedLineStyle();
                    case NEW_BUILDER:
                        return new Builder();
                    case BUILD_MESSAGE_INFO:
                        Object[] objects = {"dash_", "dashGap_"};
                        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0001\u0002\u0001", objects);
                    case GET_DEFAULT_INSTANCE:
                        return DEFAULT_INSTANCE;
                    case GET_PARSER:
                        Parser<DashedLineStyle> parser = PARSER;
                        if (parser == null) {
                            synchronized (DashedLineStyle.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    Parser<DashedLineStyle> parser2 = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                    parser = parser2;
                                    PARSER = parser2;
                                }
                            }
                        }
                        return parser;
                    case GET_MEMOIZED_IS_INITIALIZED:
                        return (byte) 1;
                    case SET_MEMOIZED_IS_INITIALIZED:
                        return null;
                    default:
                        throw new UnsupportedOperationException();
                }
            }

            static DashedLineStyle defaultInstanceForBuilder() {
                return DEFAULT_INSTANCE;
            }

            private DashedLineStyle() {
            }

            public static DashedLineStyle getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Parser<DashedLineStyle> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }

            public static DashedLineStyle parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static DashedLineStyle parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static DashedLineStyle parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static DashedLineStyle parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static DashedLineStyle parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static DashedLineStyle parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static DashedLineStyle parseFrom(InputStream input) throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }

            public static DashedLineStyle parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static DashedLineStyle parseFrom(CodedInputStream input) throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }

            public static DashedLineStyle parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }
        }

        public static final class SolidLineStyle extends GeneratedMessageLite<SolidLineStyle, SolidLineStyle.Builder> implements MessageLiteOrBuilder {
            private static volatile Parser<SolidLineStyle> PARSER;
            private static final SolidLineStyle DEFAULT_INSTANCE = new SolidLineStyle();

            static {
                GeneratedMessageLite.registerDefaultInstance(SolidLineStyle.class, DEFAULT_INSTANCE);
            }

            public static final class Builder extends GeneratedMessageLite.Builder<SolidLineStyle, SolidLineStyle.Builder> implements MessageLiteOrBuilder {
                private Builder() {
                    super(SolidLineStyle.defaultInstanceForBuilder());
                }
            }

            public static Builder newBuilder() {
                return (Builder) DEFAULT_INSTANCE.createBuilder();
            }

            public static Builder newBuilder(SolidLineStyle prototype) {
                return DEFAULT_INSTANCE.createBuilder(prototype);
            }

            public static SolidLineStyle parseDelimitedFrom(InputStream input) throws IOException {
                return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
            }

            public static SolidLineStyle parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            @Override
            protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE:
                        return new SolidLineStyle();
                    case NEW_BUILDER:
                        return new Builder();
                    case BUILD_MESSAGE_INFO:
                        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
                    case GET_DEFAULT_INSTANCE:
                        return DEFAULT_INSTANCE;
                    case GET_PARSER:
                        Parser<SolidLineStyle> parser = PARSER;
                        if (parser == null) {
                            synchronized (SolidLineStyle.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    Parser<SolidLineStyle> parser2 = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                    parser = parser2;
                                    PARSER = parser2;
                                }
                            }
                        }
                        return parser;
                    case GET_MEMOIZED_IS_INITIALIZED:
                        return (byte) 1;
                    case SET_MEMOIZED_IS_INITIALIZED:
                        return null;
                    default:
                        throw new UnsupportedOperationException();
                }
            }

            static SolidLineStyle defaultInstanceForBuilder() {
                return DEFAULT_INSTANCE;
            }

            private SolidLineStyle() {
            }

            public static SolidLineStyle getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Parser<SolidLineStyle> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }

            public static SolidLineStyle parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static SolidLineStyle parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static SolidLineStyle parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static SolidLineStyle parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static SolidLineStyle parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static SolidLineStyle parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static SolidLineStyle parseFrom(InputStream input) throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }

            public static SolidLineStyle parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static SolidLineStyle parseFrom(CodedInputStream input) throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }

            public static SolidLineStyle parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }
        }

        public static final class Builder extends GeneratedMessageLite.Builder<LineStyle, LineStyle.Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(LineStyle.defaultInstanceForBuilder());
            }

            public Builder setColor(int value) {
                copyOnWrite();
                LineStyle.assignColor(this.instance, value);
                return this;
            }

            public Builder setThickness(float value) {
                copyOnWrite();
                LineStyle.assignThickness(this.instance, value);
                return this;
            }

            public Builder clearSolidLineStyle() {
                copyOnWrite();
                LineStyle.clearSolidStyle(this.instance);
                return this;
            }

            public Builder setSolidLineStyle(SolidLineStyle value) {
                copyOnWrite();
                LineStyle.assignSolidLineStyle(this.instance, value);
                return this;
            }

            public Builder clearDashedLineStyle() {
                copyOnWrite();
                LineStyle.clearDashedStyle(this.instance);
                return this;
            }

            public Builder setDashedLineStyle(DashedLineStyle value) {
                copyOnWrite();
                LineStyle.assignDashedLineStyle(this.instance, value);
                return this;
            }
        }

        static void assignColor(LineStyle style, int value) {
            style.setColor(value);
        }

        static void assignDashedLineStyle(LineStyle style, DashedLineStyle value) {
            style.setDashedLineStyle(value);
        }

        static void assignSolidLineStyle(LineStyle style, SolidLineStyle value) {
            style.setSolidLineStyle(value);
        }

        static void assignThickness(LineStyle style, float value) {
            style.setThickness(value);
        }

        private void clearColor() {
            this.color_ = 0;
        }

        private void clearDashedLineStyle() {
            this.dashedLineStyle_ = null;
            this.bitField0_ &= -3;
        }

        private void clearSolidLineStyle() {
            this.solidLineStyle_ = null;
            this.bitField0_ &= -2;
        }

        static void clearSolidStyle(LineStyle style) {
            style.clearSolidLineStyle();
        }

        private void clearThickness() {
            this.thickness_ = 0.0f;
        }

        static void clearDashedStyle(LineStyle style) {
            style.clearDashedLineStyle();
        }

        private void mergeDashedLineStyle(DashedLineStyle value) {
            value.getClass();
            DashedLineStyle dashedLineStyle = this.dashedLineStyle_;
            if (dashedLineStyle == null || dashedLineStyle == DashedLineStyle.getDefaultInstance()) {
                this.dashedLineStyle_ = value;
            } else {
                this.dashedLineStyle_ = DashedLineStyle.newBuilder(this.dashedLineStyle_).mergeFrom(value).buildPartial();
            }
            this.bitField0_ |= 2;
        }

        private void mergeSolidLineStyle(SolidLineStyle value) {
            value.getClass();
            SolidLineStyle solidLineStyle = this.solidLineStyle_;
            if (solidLineStyle == null || solidLineStyle == SolidLineStyle.getDefaultInstance()) {
                this.solidLineStyle_ = value;
            } else {
                this.solidLineStyle_ = SolidLineStyle.newBuilder(this.solidLineStyle_).mergeFrom(value).buildPartial();
            }
            this.bitField0_ |= 1;
        }

        private void setColor(int value) {
            this.color_ = value;
        }

        private void setDashedLineStyle(DashedLineStyle value) {
            value.getClass();
            this.dashedLineStyle_ = value;
            this.bitField0_ |= 2;
        }

        private void setSolidLineStyle(SolidLineStyle value) {
            value.getClass();
            this.solidLineStyle_ = value;
            this.bitField0_ |= 1;
        }

        private void setThickness(float value) {
            this.thickness_ = value;
        }

        public int getColor() {
            return this.color_;
        }

        public DashedLineStyle getDashedLineStyle() {
            DashedLineStyle dashedLineStyle = this.dashedLineStyle_;
            return dashedLineStyle == null ? DashedLineStyle.getDefaultInstance() : dashedLineStyle;
        }

        public SolidLineStyle getSolidLineStyle() {
            SolidLineStyle solidLineStyle = this.solidLineStyle_;
            return solidLineStyle == null ? SolidLineStyle.getDefaultInstance() : solidLineStyle;
        }

        public float getThickness() {
            return this.thickness_;
        }

        public boolean hasDashedLineStyle() {
            return (this.bitField0_ & 2) != 0;
        }

        public boolean hasSolidLineStyle() {
            return (this.bitField0_ & 1) != 0;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(LineStyle prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static LineStyle parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static LineStyle parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new LineStyle();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objects = {"bitField0_", "color_", "thickness_", "solidLineStyle_", "dashedLineStyle_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u000b\u0002\u0001\u0003\u1009\u0000\u0004\u1009\u0001", objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<LineStyle> parser = PARSER;
                    if (parser == null) {
                        synchronized (LineStyle.class) {
                            parser = PARSER;
                            if (parser == null) {
                                Parser<LineStyle> parser2 = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                parser = parser2;
                                PARSER = parser2;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static LineStyle defaultInstanceForBuilder() {
            return DEFAULT_INSTANCE;
        }

        private LineStyle() {
        }

        public static LineStyle getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<LineStyle> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static LineStyle parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static LineStyle parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static LineStyle parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static LineStyle parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static LineStyle parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static LineStyle parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static LineStyle parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static LineStyle parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static LineStyle parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static LineStyle parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
    }

    public static final class TrendLine extends GeneratedMessageLite<TrendLine, TrendLine.Builder> implements TrendLineOrBuilder {
        public static final int ID_FIELD_NUMBER = 1;
        private static volatile Parser<TrendLine> PARSER = null;
        public static final int POINT1_FIELD_NUMBER = 4;
        public static final int POINT2_FIELD_NUMBER = 5;
        public static final int STYLE_FIELD_NUMBER = 3;
        public static final int TIMEUPDATED_FIELD_NUMBER = 2;
        private static final TrendLine DEFAULT_INSTANCE = new TrendLine();
        private int bitField0_;
        private long id_;
        private Point point1_;
        private Point point2_;
        private LineStyle style_;
        private long timeUpdated_;

        static {
            GeneratedMessageLite.registerDefaultInstance(TrendLine.class, DEFAULT_INSTANCE);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<TrendLine, TrendLine.Builder> implements TrendLineOrBuilder {
            private Builder() {
                super(TrendLine.defaultInstanceForBuilder());
            }

            public Builder setTimeUpdated(long value) {
                copyOnWrite();
                TrendLine.assignTimeUpdated(this.instance, value);
                return this;
            }

            public Builder setId(long value) {
                copyOnWrite();
                TrendLine.assignId(this.instance, value);
                return this;
            }

            public Builder setStyle(LineStyle value) {
                copyOnWrite();
                TrendLine.assignStyle(this.instance, value);
                return this;
            }

            public Builder setPoint1(Point value) {
                copyOnWrite();
                TrendLine.assignPoint1(this.instance, value);
                return this;
            }

            public Builder setPoint2(Point value) {
                copyOnWrite();
                TrendLine.assignPoint2(this.instance, value);
                return this;
            }
        }

        static void assignId(TrendLine line, long value) {
            line.setId(value);
        }

        static void assignPoint1(TrendLine line, Point value) {
            line.setPoint1(value);
        }

        static void assignPoint2(TrendLine line, Point value) {
            line.setPoint2(value);
        }

        static void assignStyle(TrendLine line, LineStyle value) {
            line.setStyle(value);
        }

        static void assignTimeUpdated(TrendLine line, long value) {
            line.setTimeUpdated(value);
        }

        private void clearId() {
            this.id_ = 0L;
        }

        private void clearPoint1() {
            this.point1_ = null;
            this.bitField0_ &= -3;
        }

        private void clearPoint2() {
            this.point2_ = null;
            this.bitField0_ &= -5;
        }

        private void clearStyle() {
            this.style_ = null;
            this.bitField0_ &= -2;
        }

        private void clearTimeUpdated() {
            this.timeUpdated_ = 0L;
        }

        private void mergePoint1(Point value) {
            value.getClass();
            Point point = this.point1_;
            if (point == null || point == Point.getDefaultInstance()) {
                this.point1_ = value;
            } else {
                this.point1_ = Point.newBuilder(this.point1_).mergeFrom(value).buildPartial();
            }
            this.bitField0_ |= 2;
        }

        private void mergePoint2(Point value) {
            value.getClass();
            Point point = this.point2_;
            if (point == null || point == Point.getDefaultInstance()) {
                this.point2_ = value;
            } else {
                this.point2_ = Point.newBuilder(this.point2_).mergeFrom(value).buildPartial();
            }
            this.bitField0_ |= 4;
        }

        private void mergeStyle(LineStyle value) {
            value.getClass();
            LineStyle lineStyle = this.style_;
            if (lineStyle == null || lineStyle == LineStyle.getDefaultInstance()) {
                this.style_ = value;
            } else {
                this.style_ = LineStyle.newBuilder(this.style_).mergeFrom(value).buildPartial();
            }
            this.bitField0_ |= 1;
        }

        private void setId(long value) {
            this.id_ = value;
        }

        private void setPoint1(Point value) {
            value.getClass();
            this.point1_ = value;
            this.bitField0_ |= 2;
        }

        private void setPoint2(Point value) {
            value.getClass();
            this.point2_ = value;
            this.bitField0_ |= 4;
        }

        private void setStyle(LineStyle value) {
            value.getClass();
            this.style_ = value;
            this.bitField0_ |= 1;
        }

        private void setTimeUpdated(long value) {
            this.timeUpdated_ = value;
        }

        public long getId() {
            return this.id_;
        }

        public Point getPoint1() {
            Point point = this.point1_;
            return point == null ? Point.getDefaultInstance() : point;
        }

        public Point getPoint2() {
            Point point = this.point2_;
            return point == null ? Point.getDefaultInstance() : point;
        }

        public LineStyle getStyle() {
            LineStyle lineStyle = this.style_;
            return lineStyle == null ? LineStyle.getDefaultInstance() : lineStyle;
        }

        public long getTimeUpdated() {
            return this.timeUpdated_;
        }

        public boolean hasPoint1() {
            return (this.bitField0_ & 2) != 0;
        }

        public boolean hasPoint2() {
            return (this.bitField0_ & 4) != 0;
        }

        public boolean hasStyle() {
            return (this.bitField0_ & 1) != 0;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(TrendLine prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static TrendLine parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static TrendLine parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new TrendLine();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objects = {"bitField0_", "id_", "timeUpdated_", "style_", "point1_", "point2_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0002\u0002\u0002\u0003\u1009\u0000\u0004\u1009\u0001\u0005\u1009\u0002", objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<TrendLine> parser = PARSER;
                    if (parser == null) {
                        synchronized (TrendLine.class) {
                            parser = PARSER;
                            if (parser == null) {
                                Parser<TrendLine> parser2 = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                parser = parser2;
                                PARSER = parser2;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static TrendLine defaultInstanceForBuilder() {
            return DEFAULT_INSTANCE;
        }

        private TrendLine() {
        }

        public static TrendLine getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<TrendLine> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static TrendLine parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static TrendLine parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static TrendLine parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static TrendLine parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static TrendLine parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static TrendLine parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static TrendLine parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static TrendLine parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static TrendLine parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static TrendLine parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
    }

    public static final class Point extends GeneratedMessageLite<Point, Point.Builder> implements MessageLiteOrBuilder {
        private static final Point DEFAULT_INSTANCE = new Point();
        private static volatile Parser<Point> PARSER = null;
        public static final int X_FIELD_NUMBER = 1;
        public static final int Y_FIELD_NUMBER = 2;
        private long x_;
        private double y_;

        static {
            GeneratedMessageLite.registerDefaultInstance(Point.class, DEFAULT_INSTANCE);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Point, Point.Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(Point.defaultInstanceForBuilder());
            }

            public Builder setX(long value) {
                copyOnWrite();
                Point.assignX(this.instance, value);
                return this;
            }

            public Builder setY(double value) {
                copyOnWrite();
                Point.assignY(this.instance, value);
                return this;
            }
        }

        static void assignX(Point point, long value) {
            point.setX(value);
        }

        static void assignY(Point point, double value) {
            point.setY(value);
        }

        private void clearX() {
            this.x_ = 0L;
        }

        private void clearY() {
            this.y_ = 0.0d;
        }

        private void setX(long value) {
            this.x_ = value;
        }

        private void setY(double value) {
            this.y_ = value;
        }

        public long getX() {
            return this.x_;
        }

        public double getY() {
            return this.y_;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(Point prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static Point parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Point parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Point();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objects = {"x_", "y_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0002\u0002\u0000", objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<Point> parser = PARSER;
                    if (parser == null) {
                        synchronized (Point.class) {
                            parser = PARSER;
                            if (parser == null) {
                                Parser<Point> parser2 = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                parser = parser2;
                                PARSER = parser2;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static Point defaultInstanceForBuilder() {
            return DEFAULT_INSTANCE;
        }

        private Point() {
        }

        public static Point getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Point> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static Point parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Point parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Point parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Point parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Point parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Point parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Point parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Point parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Point parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Point parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<DrawingToolsSettings, DrawingToolsSettings.Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DrawingToolsSettings.defaultInstanceForBuilder());
        }

        public Builder removeHorizontalLines(int key) {
            copyOnWrite();
            DrawingToolsSettings.mutableHorizontalLinesOf(this.instance).remove(Integer.valueOf(key));
            return this;
        }

        public Builder removeTrendLines(int key) {
            copyOnWrite();
            DrawingToolsSettings.mutableTrendLinesOf(this.instance).remove(Integer.valueOf(key));
            return this;
        }

        public Builder putHorizontalLines(int key, HorizontalLines value) {
            value.getClass();
            copyOnWrite();
            DrawingToolsSettings.mutableHorizontalLinesOf(this.instance).put(Integer.valueOf(key), value);
            return this;
        }

        public Builder putTrendLines(int key, TrendLines value) {
            value.getClass();
            copyOnWrite();
            DrawingToolsSettings.mutableTrendLinesOf(this.instance).put(Integer.valueOf(key), value);
            return this;
        }

        public Builder putVerticalLines(int key, VerticalLines value) {
            value.getClass();
            copyOnWrite();
            DrawingToolsSettings.mutableVerticalLinesOf(this.instance).put(Integer.valueOf(key), value);
            return this;
        }

        public Builder removeVerticalLines(int key) {
            copyOnWrite();
            DrawingToolsSettings.mutableVerticalLinesOf(this.instance).remove(Integer.valueOf(key));
            return this;
        }
    }

    public interface TrendLineOrBuilder extends MessageLiteOrBuilder {
    }

    public interface HorizontalLineOrBuilder extends MessageLiteOrBuilder {
    }

    public interface VerticalLineOrBuilder extends MessageLiteOrBuilder {
    }

    public static DrawingToolsSettings parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DrawingToolsSettings parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DrawingToolsSettings parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DrawingToolsSettings parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DrawingToolsSettings parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DrawingToolsSettings parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DrawingToolsSettings parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DrawingToolsSettings parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DrawingToolsSettings parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static DrawingToolsSettings parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder(DrawingToolsSettings prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static DrawingToolsSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<DrawingToolsSettings> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
