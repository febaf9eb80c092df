/*
 * Same field layout as the key spec but built into a type 12 location record. messageId is always
 * set, and title and body are copied as UTF-8 only when non-null, leaving absent ones unset in the
 * payload.
 */
package cn.jpush.cache.model;

import cn.jpush.proto.messages.LocationRecord;
import cn.jpush.proto.messages.LocationRecordBuilder;
import com.google.gson.jpush.annotations.Expose;

public class LocationSpec extends CacheSpec {
	@Expose
	String body;
	@Expose
	String title;
	@Expose
	long messageId;
	
	@Override
	final CacheRecord build(final long l, final String s) {
		final LocationRecordBuilder builder = LocationRecord.newBuilder().setMessageId(this.messageId);
		if ((this.title != null))
			builder.setTitle(com.google.protobuf.jpush.ByteString.copyFromUtf8(this.title));
		if ((this.body != null))
			builder.setBody(com.google.protobuf.jpush.ByteString.copyFromUtf8(this.body));
		return new CacheRecord(12, 1, l, s, builder.build());
	}
}
