/*
 * JSON spec for a type 7 record. messageId is always set, while title and body are copied as UTF-8
 * bytes only when non-null, so missing strings leave those protobuf fields unset.
 */
package cn.jpush.cache.model;

import cn.jpush.proto.messages.KeyRecord;
import cn.jpush.proto.messages.KeyRecordBuilder;
import com.google.gson.jpush.annotations.Expose;

public class KeySpec extends CacheSpec {
	@Expose
	String body;
	@Expose
	String title;
	@Expose
	long messageId;
	
	@Override
	final CacheRecord build(final long l, final String s) {
		final KeyRecordBuilder r = KeyRecord.newBuilder().setMessageId(this.messageId);
		if ((this.title != null))
			r.setTitle(com.google.protobuf.jpush.ByteString.copyFromUtf8(this.title));
		if ((this.body != null))
			r.setBody(com.google.protobuf.jpush.ByteString.copyFromUtf8(this.body));
		return new CacheRecord(7, 1, l, s, r.build());
	}
}
