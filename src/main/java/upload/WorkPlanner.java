/*
 * An empty marker type for the planner that UploadRunner stores.
 */
package upload;

public interface WorkPlanner {
}
