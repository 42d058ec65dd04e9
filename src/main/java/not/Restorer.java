/*
 * Declares an empty class Restorer in package not, without members.
 */
package not;

public class Restorer
{
}
