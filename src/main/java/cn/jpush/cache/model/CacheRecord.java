/*
 * Holds one typed cache entry and converts it to and from a protobuf envelope made of a header
 * (type, version, timestamp, key) and a body (metadata plus one payload message). The byte-array
 * constructor parses the envelope and picks the body getter from the header type. toProto goes the
 * other way, casting the stored value to the message class chosen by the same type code. The type
 * code therefore ties the runtime class of value to a payload slot, so both switches must list the
 * same codes. A static string table, filled once at class load, supplies the text for toString and
 * for unknown-type reporting.
 */
package cn.jpush.cache.model;

import cn.jpush.proto.messages.ProtoEnvelope;
import cn.jpush.proto.messages.HeaderMessage;
import cn.jpush.proto.messages.HeaderBuilder;
import cn.jpush.proto.messages.MessageFactory;
import cn.jpush.proto.messages.PayloadBuilder;
import cn.jpush.proto.messages.Metadata;
import cn.jpush.proto.messages.RequestBuilder;
import cn.jpush.proto.messages.TextRecord;
import cn.jpush.proto.messages.BinaryRecord;
import cn.jpush.proto.messages.EndpointRecord;
import cn.jpush.proto.messages.CounterValue;
import cn.jpush.proto.messages.ByteValue;
import cn.jpush.proto.messages.LongRecord;
import cn.jpush.proto.messages.KeyRecord;
import cn.jpush.proto.messages.FlagValue;
import cn.jpush.proto.messages.ItemValue;
import cn.jpush.proto.messages.SetValue;
import cn.jpush.proto.messages.TimeValue;
import cn.jpush.proto.messages.LocationRecord;
import cn.jpush.proto.messages.StringValue;
import cn.jpush.proto.messages.DoubleValue;
import cn.jpush.proto.messages.ObjectValue;
import cn.jpush.proto.messages.MessageValue;
import cn.jpush.proto.messages.Type18Value;
import cn.jpush.proto.messages.Type19Value;
import cn.jpush.proto.messages.CountRecord;
import cn.jpush.proto.messages.LongValue;
import cn.jpush.proto.messages.IntValue;
import cn.jpush.proto.messages.FloatValue;
import cn.jpush.proto.messages.ShortValue;
import cn.jpush.proto.messages.ByteArrayValue;
import cn.jpush.proto.messages.BoolValue;
import cn.jpush.cache.data.util.Logger;
import com.google.protobuf.jpush.ByteString;
import com.google.protobuf.jpush.InvalidProtocolBufferException;

public final class CacheRecord {
	/**
	 * Ten strings filled by the static block. Entries 0 to 6 label the fields in toString, entry 7
	 * prefixes the toProto unknown-type log, and entries 8 and 9 build the constructor's
	 * unknown-type message.
	 */
	private static final String[] messages;

	// Decodes the XOR-obfuscated message table.
	static {
		String[] decoded = new String[10];
		int slot = 0;
		String encoded = "";
		int step = -1;
		outer:
		while (true) {
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int pos = 0;
			int state;
			if (length <= 1) {
				state = 0;
			} else {
				state = 1;
			}
			while (true) {
				if (state == 0) {
					int keyIndex = pos;
					char[] target = chars;
					while (true) {
						char ch = target[pos];
						int key;
						switch (keyIndex % 5) {
							case 0:
								key = 6;
								break;
							case 1:
								key = 71;
								break;
							case 2:
								key = 23;
								break;
							case 3:
								key = 7;
								break;
							default:
								key = 8;
								break;
						}
						target[pos] = (char) (key ^ ch);
						pos = keyIndex + 1;
						if (length != 0) {
							break;
						}
						target = chars;
						keyIndex = pos;
						pos = length;
					}
					state = 1;
					continue;
				}
				if (length <= pos) {
					String text = new String(chars).intern();
					// step starts at -1, so the default branch fills slot 0 first. Each later case
					// stores into the current slot and advances slot and step by one, and case 8
					// stores slot 9 and only then publishes the array.
					switch (step) {
						case 0:
							decoded[slot] = text;
							slot = 2;
							encoded = "";
							step = 1;
							continue outer;
						case 1:
							decoded[slot] = text;
							slot = 3;
							encoded = "";
							step = 2;
							continue outer;
						case 2:
							decoded[slot] = text;
							slot = 4;
							encoded = "";
							step = 3;
							continue outer;
						case 3:
							decoded[slot] = text;
							slot = 5;
							encoded = "";
							step = 4;
							continue outer;
						case 4:
							decoded[slot] = text;
							slot = 6;
							encoded = "";
							step = 5;
							continue outer;
						case 5:
							decoded[slot] = text;
							slot = 7;
							encoded = "";
							step = 6;
							continue outer;
						case 6:
							decoded[slot] = text;
							slot = 8;
							encoded = "";
							step = 7;
							continue outer;
						case 7:
							decoded[slot] = text;
							slot = 9;
							encoded = "";
							step = 8;
							continue outer;
						case 8:
							decoded[slot] = text;
							messages = decoded;
							break outer;
						default:
							decoded[slot] = text;
							slot = 1;
							encoded = "";
							step = 0;
							continue outer;
					}
				}
				state = 0;
			}
		}
	}

	/**
	 * Payload type code; it selects which body field is read or written and which message class
	 * value must have.
	 */
	int type;
	int version;
	long timestamp;
	String key;
	/**
	 * Starts at -1 in both constructors; toString prints index only when it is zero or more, and
	 * prints label only in that same case.
	 */
	int index;
	String label;
	/**
	 * Protobuf payload message whose class must match type; null when the parsed type code was not
	 * recognised.
	 */
	Object value;
	/**
	 * Body metadata, set by the parsing constructor; the other constructor leaves it null, and
	 * toProto then omits it.
	 */
	Metadata metadata;
	
	/**
	 * Used by each spec's build. value must already be the protobuf message matching type, because
	 * toProto casts it without checking.
	 */
	public CacheRecord(int type, int version, long timestamp, String key, Object value) {
		this.index = -1;
		this.type = type;
		this.version = 1;
		this.timestamp = timestamp;
		this.key = key;
		this.value = value;
	}
	
	/**
	 * Throws InvalidProtocolBufferException on malformed bytes. For example, header type 3 makes
	 * value the body's endpoint record, while a type such as 17 prints a message and leaves value
	 * null.
	 */
	public CacheRecord(byte[] data) throws InvalidProtocolBufferException {
		this.index = -1;
		ProtoEnvelope envelope = ProtoEnvelope.parseFrom(data);
		HeaderMessage header = envelope.getHeader();
		MessageFactory body = envelope.getBody();
		this.type = header.getType();
		this.version = header.getVersion();
		this.timestamp = header.getTimestamp();
		// Reads the header key as UTF-8 text, leaving key null when the getter returns null.
		if ((header.getKey() != null))
			this.key = header.getKey().toStringUtf8();
		this.metadata = body.getMetadata();
		switch (this.type) {
			case 1:
				this.value = body.getTextRecord();
				break;
			case 2:
				this.value = body.getBinaryRecord();
				break;
			case 5:
				this.value = body.getByteValue();
				break;
			case 6:
				this.value = body.getLongRecord();
				break;
			case 3:
				this.value = body.getEndpointRecord();
				break;
			case 4:
				this.value = body.getCounterValue();
				break;
			case 12:
				this.value = body.getLocationRecord();
				break;
			case 7:
				this.value = body.getKeyRecord();
				break;
			case 8:
				this.value = body.getFlagValue();
				break;
			case 9:
				this.value = body.getItemValue();
				break;
			case 10:
				this.value = body.getSetValue();
				break;
			case 11:
				this.value = body.getTimeValue();
				break;
			case 13:
				this.value = body.getStringValue();
				break;
			case 14:
				this.value = body.getDoubleValue();
				break;
			case 15:
				this.value = body.getObjectValue();
				break;
			case 16:
				this.value = body.getMessageValue();
				break;
			case 18:
				this.value = body.getType18Value();
				break;
			case 19:
				this.value = body.getType19Value();
				break;
			case 23:
				this.value = body.getCountRecord();
				break;
			case 31:
				this.value = body.getLongValue();
				break;
			case 32:
				this.value = body.getIntValue();
				break;
			case 33:
				this.value = body.getFloatValue();
				break;
			case 34:
				this.value = body.getShortValue();
				break;
			case 35:
				this.value = body.getByteArrayValue();
				break;
			case 36:
				this.value = body.getBoolValue();
				break;
			// Unlisted codes, for example 17 or 20, are reported on standard output instead of
			// throwing, so the record still exists with a null value.
			default:
				final String message = new StringBuilder(messages[8]).append(this.type).toString();
				System.out.println(new StringBuilder(messages[9]).append(message).toString());
				this.value = null;
				break;
		}
	}
	
	/**
	 * Mirror of the parsing constructor: the header comes from the scalar fields and the body from
	 * metadata and value.
	 */
	public final ProtoEnvelope toProto() {
		final HeaderBuilder headerBuilder = HeaderMessage.newBuilder().setType(this.type).setVersion(this.version).setTimestamp(this.timestamp);
		// Null or blank keys, such as "  ", are left out of the header entirely.
		if ((this.key != null)&&!("".equalsIgnoreCase(this.key.trim())))
			headerBuilder.setKey(ByteString.copyFromUtf8(this.key));
		final RequestBuilder requestBuilder = ProtoEnvelope.newBuilder().setHeader(headerBuilder.build());
		final int type = this.type;
		final Object value = this.value;
		final Metadata metadata = this.metadata;
		final PayloadBuilder payloadBuilder = MessageFactory.newBuilder();
		if ((metadata != null))
			payloadBuilder.setMetadata(metadata);
		// A null value yields a body holding at most metadata. A value whose class does not match
		// type throws ClassCastException at the cast.
		if ((value != null)) {
			switch (type) {
				case 1:
					payloadBuilder.setTextRecord((TextRecord)value);
					break;
				case 2:
					payloadBuilder.setBinaryRecord((BinaryRecord)value);
					break;
				case 5:
					payloadBuilder.setByteValue((ByteValue)value);
					break;
				case 6:
					payloadBuilder.setLongRecord((LongRecord)value);
					break;
				case 3:
					payloadBuilder.setEndpointRecord((EndpointRecord)value);
					break;
				case 12:
					payloadBuilder.setLocationRecord((LocationRecord)value);
					break;
				case 7:
					payloadBuilder.setKeyRecord((KeyRecord)value);
					break;
				case 8:
					payloadBuilder.setFlagValue((FlagValue)value);
					break;
				case 9:
					payloadBuilder.setItemValue((ItemValue)value);
					break;
				case 10:
					payloadBuilder.setSetValue((SetValue)value);
					break;
				case 11:
					payloadBuilder.setTimeValue((TimeValue)value);
					break;
				case 13:
					payloadBuilder.setStringValue((StringValue)value);
					break;
				case 14:
					payloadBuilder.setDoubleValue((DoubleValue)value);
					break;
				case 15:
					payloadBuilder.setObjectValue((ObjectValue)value);
					break;
				case 16:
					payloadBuilder.setMessageValue((MessageValue)value);
					break;
				case 18:
					payloadBuilder.setType18Value((Type18Value)value);
					break;
				case 19:
					payloadBuilder.setType19Value((Type19Value)value);
					break;
				case 23:
					payloadBuilder.setCountRecord((CountRecord)value);
					break;
				case 31:
					payloadBuilder.setLongValue((LongValue)value);
					break;
				case 4:
					payloadBuilder.setCounterValue((CounterValue)value);
					break;
				case 32:
					payloadBuilder.setIntValue((IntValue)value);
					break;
				case 33:
					payloadBuilder.setFloatValue((FloatValue)value);
					break;
				case 34:
					payloadBuilder.setShortValue((ShortValue)value);
					break;
				case 35:
					payloadBuilder.setByteArrayValue((ByteArrayValue)value);
					break;
				case 36:
					payloadBuilder.setBoolValue((BoolValue)value);
					break;
				// Unlisted type codes are logged, and the body is built without a payload instead
				// of throwing.
				default:
					final String prefix = messages[7];
					Logger.log(new StringBuilder(prefix).append(this.type).toString());
					break;
			}
		}
		requestBuilder.setBody(payloadBuilder.build());
		return requestBuilder.build();
	}
	
	public final int getType() {
		return this.type;
	}
	
	/**
	 * Appends table labels with type, version, timestamp and key, then index and label only when
	 * index is non-negative, then value when non-null. For index -1 and a null value, only the
	 * first four fields appear.
	 */
	@Override
	public final String toString() {
		return new StringBuilder(messages[5]).append(this.type).append(messages[2]).append(this.version).append(messages[0]).append(this.timestamp).append(messages[6]).append(this.key).append((this.index>=0?new StringBuilder(messages[1]).append(this.index).toString():"")).append(((this.index>=0)&&(this.label != null)?new StringBuilder(messages[3]).append(this.label).toString():"")).append((this.value == null?"":new StringBuilder(messages[4]).append(this.value.toString()).toString())).toString();
	}
}
