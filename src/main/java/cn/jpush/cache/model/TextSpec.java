/*
 * JSON spec for a type 1 record. level is always copied, and each of title, description and tag
 * becomes a UTF-8 byte field only when it is non-null.
 */
package cn.jpush.cache.model;

import cn.jpush.proto.messages.TextRecord;
import cn.jpush.proto.messages.TextRecordBuilder;
import com.google.gson.jpush.annotations.Expose;

public class TextSpec extends CacheSpec {
	
	@Expose
	String description;
	@Expose
	String title;
	@Expose
	String tag;
	@Expose
	int level;
	
	@Override
	final CacheRecord build(final long timestamp, final String key) {
		// level is a primitive, so it becomes 0 when the JSON omits it and is still written to the
		// payload.
		final TextRecordBuilder builder = TextRecord.newBuilder().setLevel(this.level);
		if ((this.title != null))
			builder.setTitle(com.google.protobuf.jpush.ByteString.copyFromUtf8(this.title));
		if ((this.description != null))
			builder.setDescription(com.google.protobuf.jpush.ByteString.copyFromUtf8(this.description));
		if ((this.tag != null))
			builder.setTag(com.google.protobuf.jpush.ByteString.copyFromUtf8(this.tag));
		return new CacheRecord(1, 1, timestamp, key, builder.build());
	}
}
