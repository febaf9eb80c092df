/*
 * JSON spec with one optional string value, built into a type 23 record whose count payload holds
 * that string as UTF-8 bytes when it is non-null.
 */
package cn.jpush.cache.model;

import cn.jpush.proto.messages.CountRecord;
import cn.jpush.proto.messages.CountRecordBuilder;
import com.google.gson.jpush.annotations.Expose;

public class CountSpec extends CacheSpec {

	@Expose
	String value;
	
	@Override
	final CacheRecord build(final long l, final String s) {
		final CountRecordBuilder builder = CountRecord.newBuilder();
		if ((this.value != null))
			builder.setValue(com.google.protobuf.jpush.ByteString.copyFromUtf8(this.value));
		return new CacheRecord(23, 1, l, s, builder.build());
	}
}
