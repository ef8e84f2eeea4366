// A producer over a kotlinx ProducerScope (the scope of a callbackFlow or channelFlow block): it
// sends into the scope's channel.
package p2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.channels.SendChannel;

public final class ChannelProducer implements Producer {
    public final ProducerScope<Object> scope;

    public ChannelProducer(ProducerScope<Object> scope) {
        this.scope = scope;
    }

    @Override
    public boolean offer(Object element) {
        SendChannel<Object> channel = this.scope.getChannel();
        return !channel.isClosedForSend() && channel.offer(element);
    }

    @Override
    public void invokeOnClose(Function1<? super Throwable, Unit> handler) {
        this.scope.getChannel().invokeOnClose(handler);
    }
}
