/*
 * Lists the two request verbs the networking package tells apart, POST and GET.
 */
package com.tordalia.app.net;

enum HttpMethod 
{ 
	POST, 
	GET 
}
