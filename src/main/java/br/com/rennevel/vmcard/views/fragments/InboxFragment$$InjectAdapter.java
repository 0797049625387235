/*
 * Supplies `InboxFragment` objects to the Dagger graph with their `containerManager` field set.
 * `attach` looks up the `ContainerManager` provider and the `EventedBaseFragment` members
 * injector. `getDependencies` lists both under members injection. `get` constructs a fragment and
 * calls `injectMembers`, which assigns the manager and then lets the base-class injector handle
 * inherited fields. These bindings are null until `attach` has run, so linking must come first.
 */
package br.com.rennevel.vmcard.views.fragments;

import br.com.rennevel.vmcard.manager.ContainerManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Binder to inject dependencies into {@link InboxFragment} using Dagger.
 *
 */
public final class InboxFragment$$InjectAdapter extends Binding<InboxFragment> {

	private Binding<ContainerManager> containerManager;
	private Binding<EventedBaseFragment> supertype;


	public InboxFragment$$InjectAdapter() {
		// `false` means not a singleton, so every `get` yields a new fragment.
		super("br.com.rennevel.vmcard.views.fragments.InboxFragment",
				"members/br.com.rennevel.vmcard.views.fragments.InboxFragment",
				false, InboxFragment.class);
	}


	@Override
	public void attach(Linker linker) {
		containerManager = (Binding<ContainerManager>) linker
				.requestBinding("br.com.rennevel.vmcard.manager.ContainerManager",
						InboxFragment.class, getClass().getClassLoader());
		// This key resolves the base class's field injector; `injectMembers` delegates to it after
		// setting the manager.
		supertype = (Binding<EventedBaseFragment>) linker
				.requestBinding(
						"members/br.com.rennevel.vmcard.views.fragments.EventedBaseFragment",
						InboxFragment.class, getClass().getClassLoader(),
						false, true);
	}


	@Override
	public void getDependencies(Set<Binding<?>> getBindings,
			Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(containerManager);
		injectMembersBindings.add(supertype);
	}


	@Override
	public InboxFragment get() {
		InboxFragment result = new InboxFragment();
		injectMembers(result);
		return result;
	}


	@Override
	public void injectMembers(InboxFragment object) {
		object.containerManager = containerManager.get();
		supertype.injectMembers(object);
	}

}
