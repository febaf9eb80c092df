/*
 * Base for JSON-described cache entries. create picks a subclass by numeric type code and
 * deserializes the JSON into it with one shared Gson instance. toRecord then wraps the subclass's
 * protobuf-backed CacheRecord in a Result. Each subclass's build supplies the matching payload
 * message and the same type code it is registered under here.
 */
package cn.jpush.cache.model;

import cn.jpush.cache.data.entry.Result;
import com.google.gson.jpush.Gson;
import com.google.gson.jpush.GsonBuilder;
import com.google.gson.jpush.annotations.Expose;

public abstract class CacheSpec {
	/**
	 * Prefix of the line printed when create meets a type code it has no case for.
	 */
	private static final String unknownTypePrefix;

	/**
	 * Built once in the static block and shared by every create call.
	 */
	protected static Gson gson;

	@Expose
	protected long timestamp;

	@Expose
	protected long offset;

	// Decodes the XOR-obfuscated prefix, then sets up the shared Gson instance.
	static {
		char[] chars = "".toCharArray();
		int length = chars.length;
		int pos = 0;
		if (length <= 1 || length > pos) {
			do {
				int keyIndex = pos;
				char[] target = chars;
				while (true) {
					char ch = target[pos];
					int key;
					switch (keyIndex % 5) {
						case 0:
							key = 91;
							break;
						case 1:
							key = 110;
							break;
						case 2:
							key = 82;
							break;
						case 3:
							key = 65;
							break;
						default:
							key = 59;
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
			} while (length > pos);
		}
		unknownTypePrefix = new String(chars).intern();
		gson = new GsonBuilder().a().create();
	}
	
	/**
	 * Codes with no case print a message and return null; for example, create(json, 17) returns
	 * null. Listed codes return a new instance of the mapped class filled from the JSON.
	 */
	public static CacheSpec create(final String json, final int type) {
		Class specClass;
		switch (type) {
			case 1:
				specClass = TextSpec.class;
				break;
			case 2:
				specClass = BinarySpec.class;
				break;
			case 3:
				specClass = EndpointSpec.class;
				break;
			case 6:
				specClass = LongSpec.class;
				break;
			case 12:
				specClass = LocationSpec.class;
				break;
			case 7:
				specClass = KeySpec.class;
				break;
			case 8:
				specClass = FlagValueSpec.class;
				break;
			case 9:
				specClass = ItemValueSpec.class;
				break;
			case 10:
				specClass = SetValueSpec.class;
				break;
			case 11:
				specClass = TimeValueSpec.class;
				break;
			case 5:
				specClass = ByteValueSpec.class;
				break;
			case 18:
				specClass = Type18ValueSpec.class;
				break;
			case 19:
				specClass = Type19ValueSpec.class;
				break;
			case 23:
				specClass = CountSpec.class;
				break;
			case 31:
				specClass = LongValueSpec.class;
				break;
			case 4:
				specClass = CounterValueSpec.class;
				break;
			case 32:
				specClass = IntValueSpec.class;
				break;
			case 33:
				specClass = FloatValueSpec.class;
				break;
			case 34:
				specClass = ShortValueSpec.class;
				break;
			case 35:
				specClass = ByteArrayValueSpec.class;
				break;
			case 36:
				specClass = BoolValueSpec.class;
				break;
			default:
				final String prefix = CacheSpec.unknownTypePrefix;
				System.out.println(new StringBuilder(prefix).append(type).toString());
				return null;
		}
		return (CacheSpec) (gson.fromJson(json, specClass));
	}
	
	/**
	 * timestamp goes to the Result while offset becomes the record's header timestamp. With
	 * timestamp 1000 and offset 50, the Result gets 1000 and the record 50.
	 */
	public final Result toRecord(final String key) {
		return new Result(this.timestamp, this.build(this.offset, key));
	}
	
	/**
	 * Subclasses fill the payload from their exposed fields and pass their own type code.
	 */
	abstract CacheRecord build(long timestamp, String key);
}
