// Stand-in for the sharing framework's share content; the plug-in only names it.
package cn.sharesdk.framework.a.b;

public class f {
	public static class a {
	}
}
