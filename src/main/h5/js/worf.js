/* The bundle's shared script: the functions native code calls back (worf.*, the pause/resume events)
   and a helper that calls the native bridge object `app` with JSON. */
var worf = {
    app: {
        // the back key: back in the page's history, or close the screen
        goBack: function () {
            if (history.length > 1) { history.back(); } else { app.goBack('close', false); }
        },
        // the title bar's right button
        rightClick: function () { $(document).triggerHandler('rightClick'); }
    },
    web: {
        // the native search bar: {text, callback}, or "" when cancelled
        search: function (result) {
            if (result && result.callback && window[result.callback]) { window[result.callback](result.text); }
        }
    },
    call: function (method, options) {
        app[method](options === undefined ? '' : JSON.stringify(options));
    },
    show: function (id, text) { document.getElementById(id).textContent = text; }
};
$(document).on('pause resume', function (e) { document.body.setAttribute('data-state', e.type); });
