/*
 * The page side of the JS bridge that BridgeWebViewClient injects into each page it loads: the page
 * calls a native handler with callHandler(name, data, callback); the message waits in a queue, the
 * page signals yy://__QUEUE_MESSAGE__/, native fetches the queue with _fetchQueue(), whose answer is
 * yy://return/_fetchQueue/<json array>; native answers and calls arrive through
 * _handleMessageFromNative(json). The lines are joined without breaks when injected: no line comments.
 */
(function () {
    if (window.WebViewJavascriptBridge) {
        return;
    }
    var sendMessageQueue = [];
    var messageHandlers = {};
    var responseCallbacks = {};
    var uniqueId = 1;
    var messagingIframe = document.createElement('iframe');
    messagingIframe.style.display = 'none';
    document.documentElement.appendChild(messagingIframe);

    function send(message) {
        sendMessageQueue.push(message);
        messagingIframe.src = 'yy://__QUEUE_MESSAGE__/';
    }

    function callHandler(handlerName, data, responseCallback) {
        var message = {handlerName: handlerName, data: data};
        if (responseCallback) {
            var callbackId = 'cb_' + (uniqueId++) + '_' + new Date().getTime();
            responseCallbacks[callbackId] = responseCallback;
            message.callbackId = callbackId;
        }
        send(message);
    }

    function registerHandler(handlerName, handler) {
        messageHandlers[handlerName] = handler;
    }

    function _fetchQueue() {
        var messageQueueString = JSON.stringify(sendMessageQueue);
        sendMessageQueue = [];
        messagingIframe.src = 'yy://return/_fetchQueue/' + encodeURIComponent(messageQueueString);
    }

    function _handleMessageFromNative(messageJSON) {
        var message = JSON.parse(messageJSON);
        if (message.responseId) {
            var callback = responseCallbacks[message.responseId];
            delete responseCallbacks[message.responseId];
            if (callback) {
                callback(message.responseData);
            }
            return;
        }
        var handler = messageHandlers[message.handlerName];
        if (handler) {
            handler(message.data, function (responseData) {
                if (message.callbackId) {
                    send({responseId: message.callbackId, responseData: responseData});
                }
            });
        }
    }

    window.WebViewJavascriptBridge = {
        callHandler: callHandler,
        registerHandler: registerHandler,
        _fetchQueue: _fetchQueue,
        _handleMessageFromNative: _handleMessageFromNative
    };
    document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));
})();
