/*
 * JSON spec for a type 3 record. interval is always copied and is 0 when the JSON omits it. A
 * non-null endpoint string is wrapped as UTF-8 address bytes inside a nested message, and a null
 * one leaves that field unset.
 */
package cn.jpush.cache.model;

import cn.jpush.proto.messages.EndpointBuilder;
import cn.jpush.proto.messages.EndpointRecord;
import cn.jpush.proto.messages.EndpointRecordBuilder;
import com.google.gson.jpush.annotations.Expose;

public class EndpointSpec extends CacheSpec {
	public static final String className = EndpointSpec.class.getName();
	
	@Expose
	long interval;
	@Expose
	String endpoint;
	
	@Override
	final CacheRecord build(final long timestamp, final String key) {
		final EndpointRecordBuilder builder = EndpointRecord.newBuilder().setInterval(this.interval);
		if ((this.endpoint != null))
			builder.setEndpoint(EndpointBuilder.newBuilder().setAddress(com.google.protobuf.jpush.ByteString.copyFromUtf8(this.endpoint)).build());
		return new CacheRecord(3, 1, timestamp, key, builder.build());
	}
}
