/*
 * Subclasses map an item; convert passes a non-null mapping through Converters.toResult and
 * otherwise returns null.
 */
package talvator.WASP;

public abstract class ObjectResultMapper  {

	@Deprecated
	public abstract MappedValue mapObject(Object item);

	public ResultWrapper convert(Object item, Object currentUserId) {
		MappedValue fieldValue = mapObject(item);
		if(fieldValue == null){
			return null;
		}
		
		return Converters.toResult(fieldValue);
	}
}
